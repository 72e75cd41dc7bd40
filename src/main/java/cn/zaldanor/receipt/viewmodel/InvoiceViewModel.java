/*
 * Invoice operations for the UI: paged index listing, detail lookup, single and bulk updates,
 * category lookup, saving, deleting and moving invoices between projects. List, bulk-delete and
 * move results go into three shared LiveData fields, each created lazily by its getter, so the
 * getter must run before the matching action method. The remaining calls return a per-call
 * LiveData from BaseViewModel.request. Each action builds a generated API message from its
 * arguments and passes it on without further checks.
 */
package cn.zaldanor.receipt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.viewmodel.base.BaseViewModel;

import com.test.generatedAPI.API.enums.QueryType;
import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.item.DeleteInvoiceMessage;
import com.test.generatedAPI.API.item.DeleteInvoicesMessage;
import com.test.generatedAPI.API.item.GetConsumptionCategoriesMessage;
import com.test.generatedAPI.API.item.GetIndexListMessage;
import com.test.generatedAPI.API.item.GetInvoiceDetailMessage;
import com.test.generatedAPI.API.item.SaveInvoiceListMessage;
import com.test.generatedAPI.API.item.UpdateAllInvoiceInfoMessage;
import com.test.generatedAPI.API.item.UpdateInvoiceInfoMessage;
import com.test.generatedAPI.API.model.InvoiceUpdateItem;
import com.test.generatedAPI.API.project.MoveInvoicesToProjectMessage;

import java.util.Date;
import java.util.List;

public class InvoiceViewModel extends BaseViewModel {
    public InvoiceViewModel(Application application) {
        super(application);
    }

    private MutableLiveData<Resource<GetIndexListMessage>> indexListResult;

    /**
     * Lazily creates the holder; loadIndexList uses the field directly, so this must be called
     * first.
     */
    public MutableLiveData<Resource<GetIndexListMessage>> getIndexListResult() {
        if (indexListResult == null) {
            indexListResult = new MutableLiveData<>();
        }
        return indexListResult;
    }

    private MutableLiveData<Resource<DeleteInvoicesMessage>> deleteInvoicesResult;

    /**
     * Holder for deleteInvoices results, created on first call and reused after.
     */
    public MutableLiveData<Resource<DeleteInvoicesMessage>> getDeleteInvoicesResult() {
        if (deleteInvoicesResult == null) {
            deleteInvoicesResult = new MutableLiveData<>();
        }
        return deleteInvoicesResult;
    }


    private MutableLiveData<Resource<MoveInvoicesToProjectMessage>> moveInvoicesResult;

    /**
     * Holder for moveInvoicesToProject results, created on first call and reused after.
     */
    public MutableLiveData<Resource<MoveInvoicesToProjectMessage>> getMoveInvoicesResult() {
        if (moveInvoicesResult == null) {
            moveInvoicesResult = new MutableLiveData<>();
        }
        return moveInvoicesResult;
    }


    /**
     * 拉取列表数据, 并且提供分页支持.
     *
     * @param syncTime 同步时间
     * @param sort     排序方式
     * @param querytype  排序方向
     * @param projectId  项目id
     * @param dateTimeId 当前预期最后一条item的datetimeid
     * @param size 需要请求拉取的数据的条目数,来自前端进行分页处理
     */
    public void loadIndexList(Date syncTime, SortField sort, QueryType querytype, Long projectId,
                              Long dateTimeId, Long size)
    {
        // Publishes a loading state before the request starts; this is a direct setValue, so it
        // throws NullPointerException if getIndexListResult was never called, and like any
        // setValue it must run on the main thread.
        indexListResult.setValue(Resource.loading(null));
        // All paging arguments, including the caller's page size, are forwarded as given; the
        // result overwrites the loading state in the same holder.
        requestInto(new GetIndexListMessage(syncTime, sort, querytype, projectId, dateTimeId, size), indexListResult);
    }


    /**
     * get detail information of invoice
     *
     * @param billId invoice id
     * @return live data
     */
    public LiveData<Resource<GetInvoiceDetailMessage>> getInvoiceDetail(long billId) {
        return request(new GetInvoiceDetailMessage(billId));
    }

    /**
     * 用于更新发票信息
     * @param msg msg
     * @return live data
     */
    public LiveData<Resource<UpdateInvoiceInfoMessage>> updateInvoiceInfo(UpdateInvoiceInfoMessage msg) {
        // The caller builds the whole message, so any field set there is sent as is.
        return request(msg);
    }

    /**
     * get all consumption categories and translations
     */
    public LiveData<Resource<GetConsumptionCategoriesMessage>> getConsumptionCategories() {
        return request(new GetConsumptionCategoriesMessage());
    }

    public LiveData<Resource<DeleteInvoiceMessage>> deleteInvoice(long billId) {
        // Single-invoice delete with its own LiveData, separate from the shared bulk
        // deleteInvoicesResult.
        return request(new DeleteInvoiceMessage(billId));
    }

    /**
     *更新列表中的发票信息
     * @param invoiceUpdateItems invoiceUpdateItems
     */
    public LiveData<Resource<UpdateAllInvoiceInfoMessage>> updateAllInvoiceInfo(List<InvoiceUpdateItem> invoiceUpdateItems){
        // Sends every item in one message instead of one request per invoice.
        return  request(new UpdateAllInvoiceInfoMessage(invoiceUpdateItems));
    }

    public LiveData<Resource<SaveInvoiceListMessage>> saveInvoiceList(List<Long> invoiceIds) {
        // Saves all listed invoices in one request.
        return request(new SaveInvoiceListMessage(invoiceIds));
    }

    /**
     * 删除发票
     * @param invoiceIds 要删除的发票ids
     * */
    public void deleteInvoices(List<Long> invoiceIds) {
        // Result goes to deleteInvoicesResult; call getDeleteInvoicesResult first so the holder
        // exists.
        requestInto(new DeleteInvoicesMessage(invoiceIds), deleteInvoicesResult);
    }


    /**
     * 移动发票到其他项目
     * @param invoicesIds  移动的发票ids
     * @param projectId 要放到的项目id
     * */
    public void moveInvoicesToProject(List<Long> invoicesIds, Long projectId) {
        // Result goes to moveInvoicesResult; call getMoveInvoicesResult first so the holder
        // exists.
        requestInto(new MoveInvoicesToProjectMessage(invoicesIds, projectId), moveInvoicesResult);
    }
}
