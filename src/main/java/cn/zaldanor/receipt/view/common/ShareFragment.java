/*
 * Shows a share screen with three buttons. Each button logs an analytics event and shares one
 * fixed image to WEIXIN_CIRCLE, QQ or WEIXIN through the Umeng share API. The return icon finishes
 * the whole activity, not only this fragment.
 */
package cn.zaldanor.receipt.view.common;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.fragment.CommonFragment;
import cn.zaldanor.receipt.common.listener.DefaultUMShareListener;
import cn.zaldanor.receipt.common.util.EventUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.databinding.FragmentShareBinding;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareFragment extends CommonFragment<FragmentShareBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getBinding().ivReturn.setOnClickListener(v -> getActivity().finish());
        getBinding().llCircle.setOnClickListener(v -> {
            EventUtils.logEvent(getActivity(), EventUtils.ShareEvent.Share_by_wx_circle);
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        });

        getBinding().llQq.setOnClickListener(v -> {
            EventUtils.logEvent(getActivity(), EventUtils.ShareEvent.Share_by_qq);
            share(SHARE_MEDIA.QQ);
        });

        getBinding().llWechat.setOnClickListener(v -> {
            EventUtils.logEvent(getActivity(), EventUtils.ShareEvent.Share_by_wx);
            share(SHARE_MEDIA.WEIXIN);
        });
    }

    private void share(SHARE_MEDIA platform) {
        // The share runs only when checkShareInstalled reports that the target app is present.
        // Otherwise the click has no effect beyond the analytics event already logged.
        if (PalmUtils.checkShareInstalled(getActivity(), platform)) {
            // The share_page drawable is decoded again on every share. DefaultUMShareListener
            // receives the result of the share.
            UMImage img = new UMImage(getActivity(), BitmapFactory.decodeResource(getResources(), R.drawable.share_page));
            new ShareAction(getActivity()).setPlatform(platform)
                    .setCallback(new DefaultUMShareListener())
                    .withMedia(img)
                    .share();
        }
    }
}
