package cn.zaldanor.receipt.model.repository;

import com.base.framework.device.AppPrefs;
import com.server.api.rpc.enums.Gender;
import com.server.api.rpc.enums.Platform;
import com.server.api.rpc.enums.Region;
import com.server.api.rpc.user.UpdateUserInfo;
import com.server.api.rpc.user.UserAccountLog;
import com.server.api.rpc.user.VisitorLogin;

import java.io.File;

public class UserRepository extends BaseRepository {

    /**
     * Eager singleton, unlike ReceiptRepository's lazy one.
     */
    public static UserRepository repository = new UserRepository();

    public static UserRepository getInstance() {
        return repository;
    }

    public static String deviceId() {
        return AppPrefs.getDeviceId();
    }

    public void getUserAccountLog(int page,
                                  ConnectorListener<UserAccountLog> connectorListener) {
        // page is widened to long and sent with a fixed second argument of 20 on every call.
        super.getMessage(new UserAccountLog((long) page, 20L), connectorListener);
    }

    public void updateUserInfo(
            String nickname,
            Gender gender,
            String email,
            String phone,
            String company,
            String address,
            String profession,
            File portrait,
            String remark,
            Region region,
            ConnectorListener<UpdateUserInfo> connectorListener) {
        super.getMessage(
                new UpdateUserInfo(
                        nickname, gender, email, phone, company, address, profession, portrait, remark, region)
                , connectorListener);
    }

    public void visitorLogin(ConnectorListener<VisitorLogin> connectorListener) {
        // Identifies the visitor by the stored device id, always tagged as the Android platform.
        super.getMessage(new VisitorLogin(deviceId(), Platform.ANDROID), connectorListener);
    }

}
