/*
 * Builds the home screen as a RecyclerView whose row kind is fixed by position: a banner header, a
 * horizontal store strip, a static time-limited row, and article lists from position 3 on. Each
 * row reads its data from the HomeItem at the same position, so the list given to setHomeItems
 * must carry banners at 0, categories at 1 and products from 3 on. onBindViewHolder builds a fresh
 * nested adapter for the strip and article rows on every bind. Taps in all rows go to one
 * OnGoodClickListener, which must be set before the first tap since each handler calls it
 * directly.
 */
package com.pelberio.lemonlife.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.bean.BannerEntity;
import com.pelberio.lemonlife.bean.BrandEntity;
import com.pelberio.lemonlife.bean.HomeItem;
import com.pelberio.lemonlife.bean.RecommendArticle;
import com.pelberio.lemonlife.util.GlideImageLoader;
import com.pelberio.lemonlife.widget.ListViewForScrollView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class GoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //定义常量
    public enum Item_Type {
        RECYCLEVIEW_ITEM_TYPE_1,
        RECYCLEVIEW_ITEM_TYPE_2,
        RECYCLEVIEW_ITEM_TYPE_3,
        RECYCLEVIEW_ITEM_TYPE_4,
        RECYCLEVIEW_ITEM_TYPE_5,
    }

    private List<HomeItem> mHomeItems;

    private Context mContext;
    private LayoutInflater mInflater;

    private OnGoodClickListener mListener;

    public GoodAdapter(Context context) {
        this.mContext = context;
        mHomeItems = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 gives ordinal 0, 1 gives 1, 2 gives 2, and every position from 3 gives
        // ordinal 3; e.g. position 5 is an article row.
        return position == 0 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal()
                : position == 1 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal()
                : position == 2 ? Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal()
                : Item_Type.RECYCLEVIEW_ITEM_TYPE_4.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // The inflater is fetched on every call and kept in mInflater for the branches below.
        mInflater = LayoutInflater.from(mContext);
        if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal()) {
            View view = mInflater.inflate(
                    R.layout.main_cardview_head, parent,
                    false);
            holder = new ViewHolderHead(view);
        } else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal()) {
            View view = mInflater.inflate(
                    R.layout.main_cardview_recommend, parent,
                    false);
            holder = new ViewHolderRecommend(view);
        } else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal()) {
            View view = mInflater.inflate(
                    R.layout.main_cardview_new, parent,
                    false);
            holder = new ViewHolderTimeLimit(view);
        } else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_4.ordinal()) {
            View view = mInflater.inflate(
                    R.layout.main_cardview_new_1, parent,
                    false);
            holder = new ViewHolderNew(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Rows are told apart by holder class, which onCreateViewHolder chose from the same
        // position rule.
        HomeItem homeItem = mHomeItems.get(position);

        if (holder instanceof ViewHolderHead) {
            List list = new ArrayList();
            List<BannerEntity.DataBean.ResultListBean> banners = homeItem.getBanners();
            // banners must not be null, since the loop walks it directly.
            for (BannerEntity.DataBean.ResultListBean rlb : banners) {
                list.add(rlb.getAdImage());
            }
            // A fixed image built from App.getUrl() goes first, so the banner gets one more slide
            // than there are server banners; e.g. two server banners give three slides.
            list.add(0, App.getUrl() + "upload/2018-03-19/1521442071684.png");

            ((ViewHolderHead) holder).banner.setImages(list).setImageLoader(new GlideImageLoader()).isAutoPlay(true).start();
            ((ViewHolderHead) holder).banner.setBannerStyle(1);
            ((ViewHolderHead) holder).banner.setOnBannerListener(index -> mListener.onBannerClick(index));

        } else if (holder instanceof ViewHolderRecommend) {
            List<BrandEntity.DataBean.ResultListBean> categories = homeItem.getCategories();
            HomeRecommendAdapter adapter = new HomeRecommendAdapter(mContext);
            ((ViewHolderRecommend) holder).mListView.setAdapter(adapter);
            // Strip taps pass on the inner list's index, not this adapter's position.
            adapter.setListener(index -> mListener.onStoreClick(index));
            //设置布局管理器
            LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            ((ViewHolderRecommend) holder).mListView.setLayoutManager(llm);
            adapter.setList(categories);


            //更多
            ((ViewHolderRecommend) holder).more.setOnClickListener(view -> mListener.onMore());
        } else if (holder instanceof ViewHolderNew) {
            List<RecommendArticle.DataBean.ResultListBean> products = homeItem.getProducts();
            HomeNewAdapter adapter = new HomeNewAdapter(mContext);
            ((ViewHolderNew) holder).mListView.setAdapter(adapter);
            ((ViewHolderNew) holder).mListView.setOnItemClickListener((parent, view, position1, id) -> mListener.onArticleClick(position1));
            adapter.setList(products);
        }
    }

    @Override
    public int getItemCount() {
        return mHomeItems.size();
    }

    class ViewHolderHead extends RecyclerView.ViewHolder {

        private Banner banner;

        public ViewHolderHead(View itemView) {
            super(itemView);

            banner = itemView.findViewById(R.id.banner);

        }
    }

    class ViewHolderRecommend extends RecyclerView.ViewHolder {

        private RecyclerView mListView;
        private TextView more;

        public ViewHolderRecommend(View itemView) {
            super(itemView);
            mListView = itemView.findViewById(R.id.list_view);
            more = itemView.findViewById(R.id.more);
        }
    }

    /**
     * mListView is filled by GoodAdapter$ViewHolderNew_ViewBinding when ButterKnife.bind runs.
     */
    class ViewHolderNew extends RecyclerView.ViewHolder {

        @BindView(R.id.home_list_view)
        ListViewForScrollView mListView;

        ViewHolderNew(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * No fields are bound: this row shows its layout's static content, and a tap on it fires
     * onTimeLimitClick().
     */
    class ViewHolderTimeLimit extends RecyclerView.ViewHolder {


        ViewHolderTimeLimit(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(v -> mListener.onTimeLimitClick());
        }
    }


    class ViewHolderShop extends RecyclerView.ViewHolder {
        /**
         * mImageView is filled by GoodAdapter$ViewHolderShop_ViewBinding through the id iv.
         */
        @BindView(R.id.iv)
        ImageView mImageView;

        protected ViewHolderShop() {
            super(null);
        }
    }

    public interface OnGoodClickListener {
        void onBannerClick(int pos);

        void onStoreClick(int position);

        void onArticleClick(int position);

        void onTimeLimitClick();

        void onMore();

    }

    public void setHomeItems(List<HomeItem> homeItems) {
        // A null or empty list leaves the old rows in place; otherwise the list is kept by
        // reference.
        if (homeItems == null || homeItems.size() == 0) {
            return;
        }
        mHomeItems = homeItems;
        notifyDataSetChanged();
    }

    /**
     * Handlers read mListener when they fire, so a replaced listener takes effect at the next tap
     * without rebinding.
     */
    public void setGoodsClickListener(OnGoodClickListener listener) {
        this.mListener = listener;
    }

}
