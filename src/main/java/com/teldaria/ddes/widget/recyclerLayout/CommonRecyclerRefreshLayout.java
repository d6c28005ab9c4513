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

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonRecyclerRefreshLayout);
        // Indices into the CommonRecyclerRefreshLayout styleable
        strLoading = ta.getString(5);
        backgroundColor = ta.getColor(0, getResources().getColor(R.color.common_bg_gray));

        strNoMore = ta.getString(6);
        strDataEmpty = ta.getString(1);

        dividerEnable = ta.getBoolean(2, true);
        pullToRefreshEnable = ta.getBoolean(7, true);
        loadMoreEnable = ta.getBoolean(4, true);

        itemDividerHeight = ta.getInt(3,0);
        if(itemDividerHeight==0){
            itemDividerHeight = R.dimen.x_recycler_view_item_divider_height;
        }else{
            itemDividerHeight = DimensUtils.getDimensForInt(itemDividerHeight);
        }
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        initView();

    }

    private void initView() {

        XRecyclerView recyclerView = getRecyclerView();

        recyclerView.verticalLayoutManager(getContext());

        //加载更多
        if(loadMoreEnable){

            SimpleLoadMoreFooter footer = recyclerView.useDefLoadMoreView();
            footer.setLoadingTxt(strLoading);
            footer.setNoMoreTxt(strNoMore);
            footer.setBackgroundColor(getResources().getColor(R.color.common_bg_gray));

        }

        //调节下拉刷新
        if(!pullToRefreshEnable){

            removeRefreshLayout();
        }

        recyclerView.setBackgroundColor(backgroundColor);

        if(dividerEnable){
            addHorizontalDivider(R.color.common_bg_gray, itemDividerHeight, true);
        }

        if(!TextUtils.isEmpty(strDataEmpty)){
            setEmptyViewText(strDataEmpty);
        }

    }

}
