/*
 * Verifies one invoice per request away from the caller. startVerify packs a VerifyWrapper and a
 * relate id into an Intent for this service. onHandleIntent unpacks them, asks InvoiceHelper to
 * build the verify request from the wrapper's simpleInvoice and the id, and sends it through
 * ServerConnector. Either outcome reaches listeners inside a VerifyResultWrapper, which carries
 * the original VerifyWrapper so a listener can tell which item the result belongs to.
 */
package cn.zaldanor.receipt.common.async;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.zaldanor.commons.rxbus.RxBus;
import com.zaldanor.commons.server.ServerConnector;

import lib.frame.base.bus.MessageEvent;
import lib.receipt.api.model.invoice.VerifyInvoiceMessage;

import cn.zaldanor.receipt.model.InvoiceHelper;
import cn.zaldanor.receipt.view.verify.WaitVerifyFragment;

import java.io.Serializable;

/**
 * Handles one queued intent at a time on a worker thread. The outcome is never returned: it is
 * posted on RxBus as a MessageEvent of type 1, whether verification succeeded or failed.
 */
public class VerifyTask extends IntentService {

  /**
   * These keys are shared by startVerify and onHandleIntent. Writer and reader must use the same
   * constant, or the extras come back as null and 0.
   */
  private static final String __EXTRA_VERIFY_WRAPPER = "__extra_verify_wrapper";
  private static final String __EXTRA_RELATE_ID = "__extra_relate_id";

  public VerifyTask() {
    super("VerifyTask");
  }

  /**
   * Each call queues another intent, and the service handles them one after another in arrival
   * order.
   */
  public static void startVerify(Context context, WaitVerifyFragment.VerifyWrapper verifyWrapper, int relateId) {
    Intent intent = new Intent(context, VerifyTask.class);
    intent.putExtra(__EXTRA_VERIFY_WRAPPER, verifyWrapper);
    intent.putExtra(__EXTRA_RELATE_ID, relateId);
    context.startService(intent);
  }

  @Override
  public void onHandleIntent(Intent intent) {
    // The platform may pass a null intent when it restarts the service; in that case nothing is
    // requested or posted.
    if (intent == null) return;
    final WaitVerifyFragment.VerifyWrapper verifyWrapper =
        (WaitVerifyFragment.VerifyWrapper) intent.getSerializableExtra(__EXTRA_VERIFY_WRAPPER);
    // A missing relate id reads as 0.
    int relateId = intent.getIntExtra(__EXTRA_RELATE_ID, 0);
    ServerConnector.request(InvoiceHelper.getVerifyMessage(verifyWrapper.simpleInvoice, relateId))
        .subscribe(verifyMessage -> {
          // Both branches post type 1 and echo verifyWrapper. On success throwable is null and on
          // failure verifyMessage is null, so listeners should check succeed before reading either
          // field.
          RxBus.getInstance().post(new MessageEvent(1,
              new VerifyResultWrapper(true, verifyWrapper, verifyMessage, null)));
        }, throwable -> RxBus.getInstance().post(new MessageEvent(1,
            new VerifyResultWrapper(false, verifyWrapper, null, throwable))));
  }

  /**
   * As built in onHandleIntent, exactly one of verifyMessage and throwable is non-null, and
   * succeed says which.
   */
  public static class VerifyResultWrapper implements Serializable {
    public final WaitVerifyFragment.VerifyWrapper verifyWrapper;
    public final VerifyInvoiceMessage verifyMessage;
    public final Throwable throwable;
    public boolean succeed;

    public VerifyResultWrapper(boolean succeed,
                               WaitVerifyFragment.VerifyWrapper verifyWrapper,
                               VerifyInvoiceMessage verifyMessage,
                               Throwable throwable) {
      this.succeed = succeed;
      this.verifyWrapper = verifyWrapper;
      this.verifyMessage = verifyMessage;
      this.throwable = throwable;
    }

    @Override
    public String toString() {
      return "VerifyResultWrapper{" +
          "succeed=" + succeed +
          ", verifyWrapper=" + verifyWrapper +
          ", verifyMessage=" + verifyMessage +
          ", throwable=" + throwable +
          '}';
    }
  }
}
