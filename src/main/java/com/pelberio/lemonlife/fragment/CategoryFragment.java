/*
 * Shows the products of one top-level category as a two-column grid that loads more pages as the
 * user scrolls, with a banner of up to five featured products above it. initData reads the
 * category id from the arguments, then fetches page 1 through search and the banner list through
 * HttpRequest. Later pages come from the XRefreshView load-more listener, which calls search
 * again. search and its callers share the page counter, which search advances only after it has
 * handed over a non-empty page. initData uses userId, xRefreshView and adapter, so initViews must
 * have run before it.
 */
package com.pelberio.lemonlife.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.ItemDecoration.HomeGridItemDecoration;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.activity.ProductDetailsActivity;
import com.pelberio.lemonlife.base.BaseFragment;
import com.pelberio.lemonlife.bean.Product;
import com.pelberio.lemonlife.bean.ProductEntity;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.interFace.OnHttpResultListener;
import com.pelberio.lemonlife.interFace.ResultDatas;
import com.pelberio.lemonlife.util.GlideImageLoader;
import com.pelberio.lemonlife.util.HttpxUtils;
import com.pelberio.lemonlife.util.StringUtils;
import com.pelberio.lemonlife.widget.view.XRefreshViewFooter;
import com.youth.banner.Banner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class CategoryFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView; it is shown in place of the list when the first page
     * comes back empty or the request fails.
     */
    @BindView(R.id.image)
    ImageView mImage;
    private RecyclerView mRecyclerView;
    private GridLayoutAdapter adapter;
    private XRefreshView xRefreshView;
    /**
     * Next page to request, starting at 1; search increments it only after delivering a non-empty
     * page, so a failed or empty answer is requested again on the next load.
     */
    private int page = 1;
    /**
     * Total page count from the last successful answer; search overwrites it on each answer and
     * passes it to isLastPage together with page.
     */
    private int allpage;
    /**
     * Read from the "first_category_id" argument in initData and reused for every later page and
     * for the banner request.
     */
    private String firstCategoryId;
    Unbinder unbinder;
    private String userId;
    private Banner mBanner;
    /**
     * Banner entries from the banner answer; a tap at position n opens the n-th entry, which lines
     * up with images because images is filled from the start of this list in the same order.
     */
    private List<ProductEntity.DataBean.ResultListBean> mBannerList;
    /**
     * Image URLs given to the banner, filled from the first five entries of mBannerList.
     */
    private List<String> images = new ArrayList<>();

    /**
     * Fetches one page of 10 products. The callback gets a list for a non-empty page and null when
     * isLastPage reports the last page or allpage is 0, or when the request fails. When "success"
     * is false or the JSON fails to parse, the callback is not invoked at all.
     */
    private void search(String firstCategoryId,String userId,final ResultDatas<Product> callback){
        // Page size is fixed at 10, and page is read when the URL is built, so a second call made
        // before the first answer arrives asks for the same page.
        String url = App.getUrl() + "product/search.json?"
                + "page=" + page
                + "&rows=10"
                +"&firstCategoryId="+firstCategoryId
                +"&userId="+userId;
        RequestParams params = new RequestParams(url);

        HttpxUtils.getInstance().HttpxUtilsGet(params, new OnHttpResultListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String msg = jsonObject.optString("msg");
                    boolean success = jsonObject.optBoolean("success");
                    if (success){
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONObject pageInfo = data.optJSONObject("pageInfo");
                        allpage = pageInfo.optInt("allpage");
                        // With allpage 0 the server reported no pages; this is treated like the
                        // last page and yields null.
                        if (!isLastPage(page,allpage)&&allpage!=0) {
                            JSONArray resultList = data.optJSONArray("resultList");
                            // A missing or empty resultList, even with success true, leaves the
                            // callback uncalled and page unchanged.
                            if (null != resultList && resultList.length() > 0) {
                                List<Product> products = new ArrayList<>();
                                for(int i=0;i<resultList.length();i++){
                                    JSONObject resultListJSONObject = resultList.optJSONObject(i);
                                    String id = resultListJSONObject.optString("id");
                                    String name = resultListJSONObject.optString("name");
                                    // optDouble gives NaN when the field is absent, and that value
                                    // is passed on to setPrice.
                                    double price = resultListJSONObject.optDouble("price");
                                    String productImage = resultListJSONObject.optString("productImage");
                                    int soldNum = resultListJSONObject.optInt("soldNum");
                                    String integral=resultListJSONObject.optString("integral");
                                    Product product = new Product();
                                    product.setId(id);
                                    product.setName(name);
                                    product.setPrice(price);
                                    product.setProductImage(productImage);
                                    product.setSoldNum(soldNum);
                                    product.setIntegral(integral);
                                    products.add(product);
                                }
                                callback.setData(products);
                                // Advanced after the callback so that the next call asks for the
                                // following page; e.g. after page 1 is delivered, the next
                                // load-more requests page=2.
                                page++;
                            }
                        }else {
                            callback.setData(null);
                        }
                    }else {
                        // Reached when the server answers with success false; the method only
                        // shows a message, and with no callback the caller's views stay as they
                        // were.
                        showMessage("暂无历史搜索");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable ex, boolean isOnCallback) {
                callback.setData(null);
            }
        });
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Without a logged-in user the id is the empty string, which search then sends as an empty
        // userId parameter.
        userId = App.getGlobalUserInfo()==null?"":App.getGlobalUserInfo().getId();
        xRefreshView = view.findViewById(R.id.xRefreshView);
        mBanner=view.findViewById(R.id.banner);
        // Only pull-up loading is used: pull-to-refresh is off, and auto load-more lets reaching
        // the end of the list trigger onLoadMore without a pull.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setAnimation(null);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The new Handler is tied to the current thread's looper; the zero delay still
                // defers search until the current callback has returned.
                new Handler().postDelayed(() -> search(firstCategoryId,userId, new ResultDatas<Product>() {
                    @Override
                    public void setData(List<Product> list) {
                        // An empty or null page adds nothing, but stopLoadMore still runs, so the
                        // footer leaves its loading state whenever the callback is called.
                        if (null!=list&&0!=list.size()) {
                            adapter.addProducts(list);
                        }
                        xRefreshView.stopLoadMore();
                    }
                }),0);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });
        XRefreshViewFooter xRefreshViewFooter = new XRefreshViewFooter(getActivity());
        xRefreshView.setCustomFooterView(xRefreshViewFooter);
        xRefreshView.setMoveForHorizontal(true);



        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        // Two columns; every item uses the same view type, so each item takes one cell.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new HomeGridItemDecoration(5));

        adapter = new GridLayoutAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);


        // Reads mBannerList from the banner answer; the banner's position indexes that list
        // directly.
        mBanner.setOnBannerListener(position -> {
            ProductEntity.DataBean.ResultListBean bean = mBannerList.get(position);
            Intent intent = new Intent(getActivity(),ProductDetailsActivity.class);
            intent.putExtra("id",bean.getId());
            intent.putExtra("title",bean.getName());
            intent.putExtra("collected",bean.getIsCollected());
            startActivity(intent);
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the view; binding here fills mImage, the only @BindView field,
        // and the Unbinder is released in onDestroyView.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    // Releases the ButterKnife binding made in onCreateView; the search and banner callbacks check
    // getView before they touch any view.
    unbinder.unbind();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initData() {
        super.initData();

        // The arguments must carry "first_category_id", as LayerFragment sets it; without any
        // arguments, getArguments returns null and this call throws a NullPointerException.
        firstCategoryId = getArguments().getString("first_category_id");
        search(firstCategoryId,userId, list -> {
            // An answer that comes after the view is gone has nothing to show on.
            if (getView() == null) {
                return;
            }
            // An empty first page swaps the list for the placeholder image; setProducts then
            // ignores the null or empty list, so the adapter stays empty.
            if (null==list||list.isEmpty()){
                mImage.setVisibility(View.VISIBLE);
                xRefreshView.setVisibility(View.GONE);
            }
            adapter.setProducts(list);
        });
        // Runs alongside the first page search; either answer may arrive first, because each one
        // updates different views.
        new HttpRequest().getCategoryBanner(context, firstCategoryId, new OkGoHttp.OnNetResultListener1() {
            @Override
            public void onSuccessful(Object result) {
                if (getView() == null) {
                    return;
                }
                ProductEntity entity = (ProductEntity) result;
                if ((null != entity.getData()) && (null != entity.getData().getResultList()) && (!entity.getData().getResultList().isEmpty())) {
                    mBannerList = entity.getData().getResultList();

                    // Keeps indexes 0 to 4; e.g. 8 entries give 5 banner images and 3 entries give
                    // 3.
                    for (int i = 0; i < mBannerList.size(); i++) {
                        if(i<=4){
                            images.add(mBannerList.get(i).getProductImage());
                        }
                    }

                    mBanner.setImages(images)
                            .setImageLoader(new GlideImageLoader())
                            .isAutoPlay(true)
                            .start();
                    mBanner.setVisibility(View.VISIBLE);
                }else {
                   // A banner answer with no entries hides the banner; a failed banner request
                   // changes nothing.
                   mBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String str) {

            }
        }, ProductEntity.class);
    }

    /**
     * Grid adapter holding the shown products; setProducts replaces the list and addProducts
     * appends later pages to it.
     */
    private class GridLayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_ITEM = 2;
        private List<Product> mProducts = new ArrayList<>();
        private Context mContext;

        public GridLayoutAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * Keeps the caller's list object itself and redraws everything; null or empty input is
         * ignored, so this method can never clear the grid.
         */
        public void setProducts(List<Product> products){
            if (null!=products&&0!=products.size()) {
                this.mProducts = products;
                notifyDataSetChanged();
            }
        }

        public void addProducts(List<Product> products){
            if (null!=products&&0!=products.size()) {
                // The old size is the first new position; e.g. 10 shown plus 10 added notifies
                // positions 10 to 19 only, so existing cells are not rebound.
                int startIndex = mProducts.size();
                mProducts.addAll(products);
                notifyItemRangeInserted(startIndex, products.size());
            }
        }

        public List<Product> getProducts(){
            return mProducts;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.category_fragment_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Product product = mProducts.get(position);
            // The listener is set on each bind, so a recycled cell opens the product that is
            // currently bound to it.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                intent.putExtra("id",product.getId());
                intent.putExtra("title",product.getName());
                intent.putExtra("collected",product.getCollected());
                startActivity(intent);
            });

            String productImage = product.getProductImage();
            // An empty image URL skips the load; otherwise Glide shows default_image while loading
            // and on error.
            if (StringUtils.IsNotEmpty(productImage)){
                Glide.with(mContext)
                        .load(productImage)
                        .placeholder(R.drawable.default_image)
                        .error(R.drawable.default_image)
                        .centerCrop()
                        .crossFade()
                        .into(((ViewHolder) holder).productImage);
            }
            String name = product.getName();
            if (StringUtils.IsNotEmpty(name)){
                ((ViewHolder) holder).name.setText(name);
            }else {
                ((ViewHolder) holder).name.setText("暂无描述");
            }
            double price = product.getPrice();
            // The price is divided by 100 and shown with two decimals and at least one integer
            // digit; e.g. 1999 gives ¥19.99 and 5 gives ¥0.05.
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            ((ViewHolder) holder).price.setText("¥"+decimalFormat.format(price / 100));
            int soldNum = product.getSoldNum();
            ((ViewHolder) holder).soldNum.setText("销量"+soldNum);

        }

        @Override
        public int getItemViewType(int position) {
            // Single view type; the value only has to be the same for every item.
            return TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            return mProducts.size();
        }

        /**
         * Caches the four child views of category_fragment_item so that binding needs no lookups.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            private ImageView productImage;
            private TextView name;
            private TextView price;
            private TextView soldNum;
            public ViewHolder(View itemView) {
                super(itemView);
                productImage = itemView.findViewById(R.id.productImage);
                name = itemView.findViewById(R.id.name);
                price = itemView.findViewById(R.id.price);
                soldNum = itemView.findViewById(R.id.soldNum);
            }
        }
    }



}
