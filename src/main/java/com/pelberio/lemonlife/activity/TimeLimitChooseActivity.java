/*
 * Shows the current store's products in a pull-to-refresh list with paging and a search box, and
 * returns the tapped product's id and name to the calling screen. onResume, pull-down refresh and
 * every search-text change all reload the first page through initModel, which replaces mList.
 * Pull-up calls uploadModel, which appends the page numbered by mPage and then advances it. mList,
 * mPage and searchWord are shared by both loaders and the item click handler, so a reload resets
 * mPage to 2 before requesting page 1. When the first page comes back empty, the list is hidden
 * and the image mIv1 is shown.
 */
package com.pelberio.lemonlife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.pelberio.lemonlife.App;
import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.adapter.TimeLimitChooseAdapter;
import com.pelberio.lemonlife.base.BaseActivity;
import com.pelberio.lemonlife.bean.ProductEntity;
import com.pelberio.lemonlife.http.HttpRequest;
import com.pelberio.lemonlife.http.OkGoHttp;
import com.pelberio.lemonlife.util.AlertUtils;
import com.pelberio.lemonlife.widget.ClearEditText;

import java.util.List;

public class TimeLimitChooseActivity extends BaseActivity {
	@BindView(R.id.activity_professor_search_search_et)
	ClearEditText mEt;
	@BindView(R.id.store_order_list_view)
	ListView mListView;
	@BindView(R.id.XRefreshView)
	XRefreshView mRefreshView;
	@BindView(R.id.iv1)
	ImageView mIv1;
	//刷新时间
	private long mLastRefreshTime;
	/**
	 * Rows currently shown. A non-empty first page replaces it, each successful load-more extends
	 * it, and the item click handler indexes it by position.
	 */
	private List<ProductEntity.DataBean.ResultListBean> mList;
	private TimeLimitChooseAdapter mAdapter;
	/**
	 * Status filter passed unchanged to every getProductList call from this screen.
	 */
	private String states="2";
	private String searchWord="";
	/**
	 * Next page for load-more. Page 1 comes from initModel, so this starts at 2: after a refresh
	 * it is 2, a successful load-more requests page 2 and moves it to 3, and the next requests
	 * page 3.
	 */
	private int mPage=2;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_time_limit_choose;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		mAdapter=new TimeLimitChooseAdapter(TimeLimitChooseActivity.this);
		mListView.setAdapter(mAdapter);
		mRefreshView.setPullRefreshEnable(true);
		mRefreshView.setPullLoadEnable(true);
		mRefreshView.setXRefreshViewListener(new
		 XRefreshView.SimpleXRefreshListener(){
		 	@Override
			public void onRefresh(boolean isPullDown) {
		 		// Reset before reloading page 1 so the next pull-up continues from page 2 rather
		 		// than from the old position.
		 		mPage=2;
				initModel();
				 // Shows the time that initModel's success handler saved from the last successful
				 // first-page load.
				 mRefreshView.restoreLastRefreshTime(mLastRefreshTime);
			}
			 @Override
			 public void onLoadMore(boolean isSilence) {
				 uploadModel();
			 }
			 @Override
			 public void onRelease(float direction) {
				 super.onRelease(direction);
			 }
		 });
		// Tapping a row returns result code 100 with that row's id and name and closes the screen;
		// for example, tapping the third row sends the values of mList.get(2).
		mListView.setOnItemClickListener((parent, view, position, id) -> {
			Intent intent=new Intent();
			intent.putExtra("id",mList.get(position).getId());
			intent.putExtra("name",mList.get(position).getName());
			setResult(100,intent);
			finish();
		});
		mEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit stores the whole current text as the search term and reloads from page
				// 1, so typing five letters issues five first-page requests.
				searchWord=s.toString();
				mPage=2;
				initModel();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The dialog is dismissed when initModel's request succeeds or fails.
		AlertUtils.showProgressDialog(TimeLimitChooseActivity.this);
		initModel();
	}

	private void initModel() {
		// Always requests page 1 with the current search term and status filter; the result
		// replaces the list instead of extending it.
		new HttpRequest().getProductList(TimeLimitChooseActivity.this, App.getGlobalStoreInfo().getId(), states, searchWord, 1, new OkGoHttp.OnNetResultListener1() {
			@Override
			public void onFailure(String msg) {
				mRefreshView.stopRefresh();
				AlertUtils.dismissDialog();
			}

			@Override
			public void onSuccessful(Object bean) {
				// Saved so the next onRefresh can pass it to restoreLastRefreshTime.
				mLastRefreshTime=mRefreshView.getLastRefreshTime();
				mRefreshView.stopRefresh();
				AlertUtils.dismissDialog();
				ProductEntity productEntity= (ProductEntity) bean;

				// Only a non-empty result replaces mList. With a null or empty result, mList keeps
				// its previous contents, which are handed to the adapter again while the list is
				// hidden behind the image.
				if (productEntity.getData()!=null&&productEntity.getData().getResultList()!=null&&!productEntity.getData().getResultList().isEmpty()){
					mList=productEntity.getData().getResultList();
					mRefreshView.setVisibility(View.VISIBLE);
					mIv1.setVisibility(View.GONE);
				}else {
					mRefreshView.setVisibility(View.GONE);
					mIv1.setVisibility(View.VISIBLE);
				}
				mAdapter.setList(mList);
			}
		}, ProductEntity.class);
	}

	/**
	 * 上拉加载
	 */
	private void uploadModel() {
		// Requests page mPage. mPage advances only on success, so after a failed load-more the
		// next pull-up asks for the same page.
		new HttpRequest().getProductList(TimeLimitChooseActivity.this, App.getGlobalStoreInfo().getId(), states, searchWord, mPage, new OkGoHttp.OnNetResultListener1() {
			@Override
			public void onFailure(String msg) {
				mRefreshView.stopLoadMore();
			}

			@Override
			public void onSuccessful(Object bean) {
				mRefreshView.stopLoadMore();
				ProductEntity productEntity= (ProductEntity) bean;
				// An empty page still passes this check: nothing is appended, yet mPage still
				// advances.
				if (productEntity.getData()!=null&&productEntity.getData().getResultList()!=null){
					mList.addAll(productEntity.getData().getResultList());
					mPage++;
				}
				mAdapter.setList(mList);
			}
		}, ProductEntity.class);
	}

	/**
	 * Bound as the click handler for the return view only; any other id falls through the switch
	 * and does nothing.
	 */
	@OnClick(R.id.store_order_return)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.store_order_return:
				finish();
				break;

		}
	}
}
