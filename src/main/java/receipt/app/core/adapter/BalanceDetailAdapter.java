package receipt.app.core.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.util.TimeUtils;

import lib.receipt.api.model.entity.AccountLog;

/**
 * The account log, one row an entry, that asks for the next page when it is scrolled to its end,
 * until loadMoreEnd says there is none.
 */
public class BalanceDetailAdapter extends BaseQuickAdapter<AccountLog, BaseViewHolder> {

    private boolean loading, end, fullPageOnly;

    public BalanceDetailAdapter() {
        super(R.layout.item_balance_detail, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountLog item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_amount, (item.getAmount() > 0 ? "+" : "") + item.getAmount())
                .setText(R.id.tv_balance, String.valueOf(item.getBalance()))
                .setText(R.id.tv_time, TimeUtils.formatDateTime(item.getTime()));
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // At the bottom; with fullPageOnly only when the items overflow the list.
                if (!loading && !end && !rv.canScrollVertically(1)
                        && (!fullPageOnly || rv.canScrollVertically(-1))) {
                    loading = true;
                    listener.onLoadMoreRequested();
                }
            }
        });
    }

    /** No page is asked for while the items do not fill the list. */
    public void disableLoadMoreIfNotFullPage() {
        fullPageOnly = true;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    /** The next scroll to the end asks again. */
    public void loadMoreFail() {
        loading = false;
    }

    public void loadMoreEnd() {
        loading = false;
        end = true;
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
