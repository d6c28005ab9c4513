/*
 * Extends the base refresh layout so that XML attributes configure its inner recycler view. Each
 * constructor calls initAttrs, which stores texts, colour, switches and divider height in fields.
 * onFinishInflate then calls initView, which applies those fields to the recycler view, its footer
 * and its divider. The fields are written only in initAttrs and read only in initView, so the
 * attributes must be read before inflation finishes.
 */
package com.teldaria.ddes.widget.recyclerLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.droidlover.xdroidmvp.xrecyclerview.SimpleLoadMoreFooter;
import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerRefreshLayout;
import cn.droidlover.xdroidmvp.xrecyclerview.XRecyclerView;

import com.teldaria.ddes.R;
import com.teldaria.ddes.utils.DimensUtils;

public class CommonRecyclerRefreshLayout extends XRecyclerRefreshLayout {


    private String strLoading;
    private String strNoMore;
    private String strDataEmpty;
    private int backgroundColor;

    private boolean dividerEnable;
    private int itemDividerHeight;
    private boolean pullToRefreshEnable;
    private boolean loadMoreEnable;

    public CommonRecyclerRefreshLayout(Context context) {
        super(context);
        initAttrs(context,null);
    }

    public CommonRecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context,attrs);
    }

    public CommonRecyclerRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * With the one-argument constructor attrs is null, so every value falls back to its default.
     * The three switches default to true, the texts stay null when unset, and the background
     * defaults to common_bg_gray.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonRecyclerRefreshLayout);
        strLoading = ta.getString(R.styleable.CommonRecyclerRefreshLayout_crl_loadingText);
        backgroundColor = ta.getColor(R.styleable.CommonRecyclerRefreshLayout_crl_backgroundColor, getResources().getColor(R.color.common_bg_gray));

        strNoMore = ta.getString(R.styleable.CommonRecyclerRefreshLayout_crl_noMoreText);
        strDataEmpty = ta.getString(R.styleable.CommonRecyclerRefreshLayout_crl_emptyText);

        dividerEnable = ta.getBoolean(R.styleable.CommonRecyclerRefreshLayout_crl_dividerEnable, true);
        pullToRefreshEnable = ta.getBoolean(R.styleable.CommonRecyclerRefreshLayout_crl_pullToRefreshEnable, true);
        loadMoreEnable = ta.getBoolean(R.styleable.CommonRecyclerRefreshLayout_crl_loadMoreEnable, true);

        // A value of 0, which is also the default when the attribute is absent, selects the
        // reference R.dimen.x_recycler_view_item_divider_height. Any other value, for example 2,
        // is passed through DimensUtils.getDimensForInt.
        itemDividerHeight = ta.getInt(R.styleable.CommonRecyclerRefreshLayout_crl_dividerHeight,0);
        if(itemDividerHeight==0){
            itemDividerHeight = R.dimen.x_recycler_view_item_divider_height;
        }else{
            itemDividerHeight = DimensUtils.getDimensForInt(itemDividerHeight);
        }
        // The TypedArray is returned to the framework once all values are copied, so it is not
        // read after this.
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        // The framework calls this only after inflating from XML, so a view built in code never
        // runs initView on its own.
        super.onFinishInflate();


        initView();

    }

    private void initView() {

        XRecyclerView recyclerView = getRecyclerView();

        // The layout manager is set first, before the footer, divider and empty view are added.
        recyclerView.verticalLayoutManager(getContext());

        //加载更多
        if(loadMoreEnable){

            // strLoading and strNoMore are passed through even when they are null because the
            // attribute was not set.
            SimpleLoadMoreFooter footer = recyclerView.useDefLoadMoreView();
            footer.setLoadingTxt(strLoading);
            footer.setNoMoreTxt(strNoMore);
            footer.setBackgroundColor(getResources().getColor(R.color.common_bg_gray));

        }

        //调节下拉刷新
        if(!pullToRefreshEnable){

            // Pull-to-refresh is on unless the attribute turns it off, in which case the refresh
            // layout is removed.
            removeRefreshLayout();
        }

        recyclerView.setBackgroundColor(backgroundColor);

        if(dividerEnable){
            addHorizontalDivider(R.color.common_bg_gray, itemDividerHeight, true);
        }

        // The empty-view text is changed only for a non-empty string, so the base layout's default
        // text stays otherwise.
        if(!TextUtils.isEmpty(strDataEmpty)){
            setEmptyViewText(strDataEmpty);
        }

    }

}
