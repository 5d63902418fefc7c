/*
 * Banner base that shows ads inside a vertical LinearLayout pinned to the bottom of the activity's
 * content. addWindow builds that wrapper hidden. setPlacement records the placement and makes the
 * wrapper visible, and hide makes it invisible again while it stays attached.
 */
package com.sysarix.game.cocos.ad.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sysarix.game.GameServices;
import com.sysarix.game.cocos.callback.AdListener;
import com.sysarix.game.cocos.log.Logger2;

public abstract class BaseBannerAdapter extends BaseAdPlatform {

    public LinearLayout container;
    protected boolean shown = false;
    protected boolean loading = false;

    public BaseBannerAdapter(String appKey, String adId, AdListener callback){
        super(appKey, adId, callback);
        this.adType = 1;
    }

    @Override
    public void setPlacement(String scene, String position) {
        super.setPlacement(scene, position);
        // container must already exist, created by addWindow or by a subclass. Otherwise this line
        // throws a NullPointerException.
        container.setVisibility(View.VISIBLE);
    }

    public void hide(String scene, String position){
        // INVISIBLE rather than GONE keeps the wrapper's space in the layout.
        container.setVisibility(View.INVISIBLE);
    }
    public void addWindow(View view){
        Logger2.log("BaseViewAdPlatform addWindow");
        container = new LinearLayout(GameServices.getInstance().getActivity());
        container.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.BOTTOM;
        container.addView(view);
        container.setVisibility(View.INVISIBLE);
        GameServices.getInstance().getActivity().addContentView(container, params);

    }
}
