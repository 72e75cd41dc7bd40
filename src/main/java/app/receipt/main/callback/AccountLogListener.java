package app.receipt.main.callback;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.BalanceDetailViewModel;

import com.commonlib.core.exception.EmptyDataException;

import java.util.List;

import lib.receipt.api.model.entity.AccountLog;
import lib.receipt.api.model.user.AccountLogMessage;

/**
 * Adds a loaded page of the account log to the view model's logs; page 0 starts them afresh. An
 * empty later page is the end of the log and reaches the screen as an EmptyDataException.
 */
public class AccountLogListener implements BaseRepository.ConnectorListener<AccountLogMessage> {

    private final BalanceDetailViewModel viewModel;
    private final int page;

    public AccountLogListener(BalanceDetailViewModel viewModel, int page) {
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public void onError(Resource<AccountLogMessage> resource) {
        viewModel.getAccountLogData().setValue(resource);
    }

    @Override
    public void onNext(Resource<AccountLogMessage> resource) {
        List<AccountLog> logs = resource.data.getLogs();
        if (logs.isEmpty() && page > 0) {
            viewModel.getAccountLogData().setValue(Resource.error("no more entries", resource.data,
                    new EmptyDataException("no more entries after page " + (page - 1))));
            return;
        }
        List<AccountLog> all = BalanceDetailViewModel.logsOf(viewModel);
        if (page == 0) {
            all.clear();
        }
        all.addAll(logs);
        BalanceDetailViewModel.setPage(viewModel, page);
        viewModel.getAccountLogData().setValue(resource);
    }
}
