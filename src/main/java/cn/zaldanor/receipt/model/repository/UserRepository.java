/*
 * User requests: a paged account log, profile updates and visitor login, each sent through
 * getMessage with results coming back only through the listener. deviceId reads the stored device
 * id from PersistData, and visitorLogin uses it to identify this device.
 */
package cn.zaldanor.receipt.model.repository;

import com.test.generatedAPI.API.enums.DeviceType;
import com.test.generatedAPI.API.enums.SnsType;
import com.test.generatedAPI.API.user.UpdateUserInfoMessage;
import com.test.generatedAPI.API.user.VisitorLoginMessage;
import com.zaldanor.commons.storage.PersistData;

import lib.receipt.api.model.type.ExportSetting;
import lib.receipt.api.model.user.AccountLogMessage;

import java.io.File;

public class UserRepository extends BaseRepository {

    public static UserRepository repository = new UserRepository();

    public static UserRepository getInstance() {
        return repository;
    }

    public static String deviceId() {
        return PersistData.getDeviceId();
    }

    /**
     * Page size is fixed at 20, and page is widened to long, so page 3 becomes
     * AccountLogMessage(3L, 20L).
     */
    public void getUserAccountLog(int page,
                                  ConnectorListener<AccountLogMessage> connectorListener) {
        super.getMessage(new AccountLogMessage((long) page, 20L), connectorListener);
    }

    /**
     * Same as the full overload, with exportSetting passed as null.
     */
    public void updateUserInfo(
            String nickname,
            SnsType snsType,
            String snsUid,
            String unionId,
            String email,
            String phone,
            String verifyCode,
            File portrait,
            String avatarUrl,
            ConnectorListener<UpdateUserInfoMessage> connectorListener) {
        updateUserInfo(nickname, snsType, snsUid, unionId, email, phone, verifyCode, portrait, avatarUrl,
                null, connectorListener);
    }

    /**
     * All fields, including the portrait file and exportSetting, go into one UpdateUserInfoMessage
     * unchanged, so a single request carries both profile text and the image.
     */
    public void updateUserInfo(
            String nickname,
            SnsType snsType,
            String snsUid,
            String unionId,
            String email,
            String phone,
            String verifyCode,
            File portrait,
            String avatarUrl,
            ExportSetting exportSetting,
            ConnectorListener<UpdateUserInfoMessage> connectorListener) {
        super.getMessage(
                new UpdateUserInfoMessage(
                        nickname, snsType, snsUid, unionId, email, phone, verifyCode, portrait, avatarUrl, exportSetting)
                , connectorListener);
    }

    /**
     * The device type sent here is always ANDROID.
     */
    public void visitorLogin(ConnectorListener<VisitorLoginMessage> connectorListener) {
        super.getMessage(new VisitorLoginMessage(deviceId(), DeviceType.ANDROID), connectorListener);
    }

}
