/*
 * Pages through the user's account log. loadPage publishes a loading state on accountLogData, then
 * asks UserRepository for page p with an AccountLogListener that holds this model and p. The page
 * counter is set and the logs list is reached through the static accessors. loadNextPage therefore
 * advances only after setPage, or a direct write to the field, has changed page.
 */
package cn.zaldanor.receipt.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import app.receipt.main.callback.AccountLogListener;

import lib.receipt.api.model.entity.AccountLog;
import lib.receipt.api.model.user.AccountLogMessage;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.UserRepository;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailViewModel extends ViewModel {

    public List<AccountLog> logs = new ArrayList<>();
    public MutableLiveData<Resource<AccountLogMessage>> accountLogData;
    public int page;

    public final void loadPage(int p) {
        // Loading is set before the request starts, so a result the repository delivers at once is
        // not overwritten by it.
        getAccountLogData().setValue(Resource.loading(null));
        UserRepository.getInstance().getUserAccountLog(p, new AccountLogListener(this, p));
    }

    public MutableLiveData<Resource<AccountLogMessage>> getAccountLogData() {
        if (accountLogData == null) {
            accountLogData = new MutableLiveData<>();
        }
        return accountLogData;
    }

    public List<AccountLog> getLogs() {
        return logs;
    }

    public void refresh() {
        loadPage(0);
    }

    public void loadNextPage() {
        // Example: after setPage(model, 2) this requests page 3.
        loadPage(page + 1);
    }

    // Accessors used by the repository callbacks.
    public static int setPage(BalanceDetailViewModel model, int page) {
        // The argument is returned, so a callback can store the page and use it in one expression.
        model.page = page;
        return page;
    }

    public static List logsOf(BalanceDetailViewModel model) {
        return model.logs;
    }
}
