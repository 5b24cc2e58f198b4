/*
 * Shows one tab of home products as a list. initView sets a vertical layout manager and loads, and
 * setType reloads with a new type; both go through initHttp, which sends the stored token and
 * type, then fills or swaps the adapter. Each successful load switches between the list and the
 * no-data image and re-attaches the item listeners to that load's product list. Clicks need a
 * non-empty stored token. A row click opens product details. A child click asks whether the
 * product was already applied for elsewhere, then either opens details or reports the product and
 * marks its row.
 */
package com.quamero.qingtian.fragment.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamero.qingtian.R;
import com.quamero.qingtian.Retrofithttp.HttpClientApi;
import com.quamero.qingtian.Retrofithttp.HttpParamsHelper;
import com.quamero.qingtian.Retrofithttp.MyRetrofitCallBack;
import com.quamero.qingtian.activity.LoginActivity;
import com.quamero.qingtian.activity.ProductDetailsActivity;
import com.quamero.qingtian.adapter.HomeAdapter;
import com.quamero.qingtian.base.BaseFragment;
import com.quamero.qingtian.info.HomeProductInfo;
import com.quamero.qingtian.utils.SPUtils;
import com.quamero.qingtian.utils.SPkeyUtils;
import com.quamero.qingtian.view.head_viewpager.HeaderScrollHelper;
import com.qingtian.mylibrary.dialog.MyDialogUtils;
import com.qingtian.mylibrary.retrofit.result.RetrofitBaseCall;
import com.qingtian.mylibrary.utils.MyEmptyUtils;
import com.qingtian.mylibrary.utils.MyLogUtils;

import java.util.List;

import retrofit2.Response;

/**
 * Implements ScrollableContainer so a header scroll helper can ask getScrollableView for the list.
 */
public class HomeTabFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, which nulls both bound
     * views.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_product_tab)
    RecyclerView recyclerProductTab;
    @BindView(R.id.img_nodata)
    ImageView img_nodata;
    /**
     * Product type sent with each list request; it starts at 1 and changes only through setType.
     */
    private int type = 1;
    /**
     * Set when a freshly bound list has no adapter yet; later loads and the applied-report row
     * refresh reuse it.
     */
    private HomeAdapter adapter;
    /**
     * The dialog buttons dismiss whichever dialog this tab stored here last.
     */
    private MaterialDialog builder;

    @Override
    protected int setLayoutId() {
        return R.layout.include_recycler;
    }

    @Override
    protected void initData() {

    }

    /**
     * Changing the type re-runs the request at once; nothing is cleared first, so the old rows
     * stay until the response arrives.
     */
    public void setType(int type) {
        this.type = type;
        initHttp();
    }

    /* 加载产品列表 */
    private void initHttp() {
        // An empty token is still sent; loading the list does not wait for login.
        String token = SPUtils.getIns(mContext).getString(SPkeyUtils.TOKEN, "");

        HttpClientApi.getCommonClientApi().gethomeinfo(HttpParamsHelper.gethome(token, type)).enqueue(new MyRetrofitCallBack<RetrofitBaseCall<HomeProductInfo>>(mContext) {

            @Override
            public void onSuccess(Response<RetrofitBaseCall<HomeProductInfo>> response) {
                // A response without data returns early and leaves whatever list or empty image is
                // already shown.
                if (response.body().getData() == null) {
                    return;
                }
                // onDestroyView unbinds, which sets the bound views to null, so a response that
                // arrives after that stops here instead of touching views.
                if (recyclerProductTab == null) {
                    return;
                }
                List<HomeProductInfo.SupermarketBean> supermarket = response.body().getData().getSupermarket();
                // An empty product list shows the no-data image and hides the list; the adapter
                // below still receives the empty list.
                if (MyEmptyUtils.isEmpty(supermarket)) {
                    img_nodata.setVisibility(View.VISIBLE);
                    recyclerProductTab.setVisibility(View.GONE);
                } else {
                    img_nodata.setVisibility(View.GONE);
                    recyclerProductTab.setVisibility(View.VISIBLE);
                }
                // The adapter is created for each new view and reused. Later loads only swap its
                // data.
                if (recyclerProductTab.getAdapter() == null) {
                    adapter = new HomeAdapter(R.layout.item_home, supermarket);
                    recyclerProductTab.setAdapter(adapter);
                } else {
                    adapter.setNewData(supermarket);
                }


                // Listeners are set again on every load so the callbacks index into this load's
                // list, which is the one the adapter now shows.
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        setClickChild(supermarket, position);
                    }
                });

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Login is judged only by a stored non-empty token; without one, the
                        // dialog offers LoginActivity and cancel does nothing.
                        if (!isAlreadyLogin()) {
                            MyDialogUtils.creatDialog(mContext, "尚未登录,去登录？", new MyDialogUtils.OnDialogClickItenListener() {

                                @Override
                                public void onSure() {
                                    gotoActivity(LoginActivity.class, false);

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } else {

                            // The clicked position indexes this load's list to pick the product id
                            // passed under "id".
                            String id = supermarket.get(position).getId();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            gotoActivity(ProductDetailsActivity.class, bundle, false);
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    /* 二次弹框,点击事件 */
    private void setClickChild(List<HomeProductInfo.SupermarketBean> bean, int position) {
        // Without a token this shows the same login prompt as a row click. Otherwise it shows a
        // two-button dialog that touching outside cannot dismiss.
        if (!isAlreadyLogin()) {
            MyDialogUtils.creatDialog(mContext, "尚未登录,去登录？", new MyDialogUtils.OnDialogClickItenListener() {
                @Override
                public void onSure() {
                    gotoActivity(LoginActivity.class, false);

                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            // show() returns the dialog it shows, and that is what is assigned, so both button
            // callbacks can dismiss it through builder.
            builder = new MaterialDialog.Builder(mContext).title("温馨提示").content("在其他渠道是否已经申请过该产品？").negativeText("已申请")
                    .negativeColorRes(R.color.main_text999).positiveText("去申请").canceledOnTouchOutside(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {

                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            // Positive button: opens details for this product, the same as a row
                            // click.
                            String id = bean.get(position).getId();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            gotoActivity(ProductDetailsActivity.class, bundle, false);
                            // This dismisses through the field, not the dialog parameter.
                            builder.dismiss();

                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Negative button: reports the product as applied, then closes; the
                            // report finishes later and updates the row only on success.
                            initItemClick(bean, position);
                            builder.dismiss();

                        }
                    }).show();

        }


    }

    /* 是否已登录 */
    private boolean isAlreadyLogin() {
        // Reads the same token key as the requests; any non-empty value counts as logged in, with
        // no server check.
        String token = SPUtils.getIns(mContext).getString(SPkeyUtils.TOKEN, "");
        return !MyEmptyUtils.isEmpty(token);
    }

    /* 上报已申请,并刷新该条目状态 */
    private void initItemClick(List<HomeProductInfo.SupermarketBean> bean, int position) {
        // Sends the token and the product id; on success the one row is marked locally instead of
        // reloading the whole list.
        String token = SPUtils.getIns(mContext).getString(SPkeyUtils.TOKEN, "");
        String id = bean.get(position).getId();
        HttpClientApi.getCommonClientApi().getHomeItemClick(HttpParamsHelper.getDetailsJson(token, id)).enqueue(new MyRetrofitCallBack<RetrofitBaseCall>(mContext) {
            @Override
            public void onSuccess(Response<RetrofitBaseCall> response) {
                MyLogUtils.e("状态已改变");
                // Sets supStatus to 1 on the bean in the list passed in, then redraws only that
                // position.
                bean.get(position).setSupStatus(1);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    @Override
    protected void initView() {
        // The layout manager is set before the first load so the adapter attached in the callback
        // has one to lay out with.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerProductTab.setLayoutManager(manager);
        // Each new view triggers a fresh load, which also creates a new adapter because the new
        // RecyclerView has none.
        initHttp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the binder so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls recyclerProductTab and img_nodata; a second unbind on the same binder
        // throws IllegalStateException.
        unbinder.unbind();
    }


    @Override
    public View getScrollableView() {
        // This can be null between onDestroyView and the next onCreateView, because unbinding
        // clears the field.
        return recyclerProductTab;
    }
}
