// Stand-in for the xdroidmvp framework's XRecyclerView, which no registry serves: a RecyclerView that pages in more data on scroll.
package cn.droidlover.xdroidmvp.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    private OnRefreshAndLoadMoreAdapter listener;
    private SimpleLoadMoreFooter footer;
    private XRecyclerRefreshLayout host;

    private int currentPage = 1;
    private int totalPages = 1;
    private boolean pageSet;
    private boolean loadingMore;
    private boolean dataArrived;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    public XRecyclerView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // RecyclerView also calls onScrolled(0, 0) after a layout that changes the visible range,
        // so a first page too short to scroll still asks for the next one.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only setPage tells of an answer, so a new drag may ask again for a page that failed;
                // while a request runs, the loading dialog is in front of the list.
                if (newState == SCROLL_STATE_DRAGGING) {
                    loadingMore = false;
                    updateFooter();
                    checkLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        return this;
    }

    /**
     * Creates the footer once; inside an XRecyclerRefreshLayout it is placed under the list.
     */
    public SimpleLoadMoreFooter useDefLoadMoreView() {
        if (footer == null) {
            footer = new SimpleLoadMoreFooter(getContext());
            if (host != null) {
                host.setFooterView(footer);
            }
            updateFooter();
        }
        return footer;
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreAdapter listener) {
        this.listener = listener;
    }

    /**
     * Called when a page has arrived: ends loading, and the next load asks for currentPage + 1
     * while currentPage < totalPages.
     */
    public void setPage(int currentPage, int totalPages) {
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        pageSet = true;
        loadingMore = false;
        dataArrived = true;
        if (host != null) {
            host.updateEmptyView();
        }
        updateFooter();
        // A page that added nothing changes no layout, so check once more by hand.
        post(new Runnable() {
            @Override
            public void run() {
                checkLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter<?> old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    void attachHost(XRecyclerRefreshLayout host) {
        this.host = host;
    }

    boolean hasDataArrived() {
        return dataArrived;
    }

    /**
     * Pull to refresh from the host.
     */
    void onPullRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void onDataChanged() {
        dataArrived = true;
        if (host != null) {
            host.updateEmptyView();
        }
        updateFooter();
    }

    private void checkLoadMore() {
        if (listener == null || loadingMore || currentPage >= totalPages) {
            return;
        }
        Adapter<?> adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || !isLastItemVisible(adapter.getItemCount())) {
            return;
        }
        loadingMore = true;
        updateFooter();
        final int nextPage = currentPage + 1;
        // Posted, because this can run inside a layout pass.
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoadMore(nextPage);
                }
            }
        });
    }

    private boolean isLastItemVisible(int itemCount) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= itemCount - 1;
        }
        return !canScrollVertically(1);
    }

    private void updateFooter() {
        if (footer == null) {
            return;
        }
        Adapter<?> adapter = getAdapter();
        int itemCount = adapter == null ? 0 : adapter.getItemCount();
        if (loadingMore) {
            footer.showLoading();
        } else if (pageSet && currentPage >= totalPages && itemCount > 0) {
            footer.showNoMore();
        } else {
            footer.hide();
        }
    }

    public static abstract class OnRefreshAndLoadMoreAdapter {
        public void onRefresh() {
        }

        public void onLoadMore(int page) {
        }
    }
}
