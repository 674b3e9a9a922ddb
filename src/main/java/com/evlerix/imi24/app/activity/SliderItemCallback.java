/*
 * Handles a tap on one slide. The slide's typeClick string is compared with ClickTarget names in
 * turn, and the first match picks the navigation; a type that matches none navigates nowhere.
 * Before that, q74 is stored as "false"; fetchHomeData reads q74 as the firstClick flag of the
 * next home request. After dispatch, a slide built from the server's firstClick item clears that
 * item and reloads the regular slider.
 */
package com.evlerix.imi24.app.activity;

import com.evlerix.imi24.app.model.Banner;
import com.evlerix.imi24.app.model.MediaItem;
import com.evlerix.imi24.app.model.SliderItem;
import com.evlerix.imi24.app.utils.AppUtils;
import com.evlerix.imi24.app.utils.SecurePreferences;

import java.util.ArrayList;

import slider.BaseInfoWindow;

class SliderItemCallback
        implements BaseInfoWindow.OnInfoClickListener
{

    final WelcomeActivity activity;
    /**
     * Raw list of SliderItem objects, cast at each use; position indexes it.
     */
    final ArrayList items;
    final int position;
    /**
     * True only for the one-slide list built from homeData's firstClick item in populateViews or
     * onResume.
     */
    final boolean clearFirstClick;

    SliderItemCallback(WelcomeActivity welcomeActivity, ArrayList sliderItemArrayList, int itemIndex, boolean shouldClearFirst)
    {
        activity = welcomeActivity;
        items = sliderItemArrayList;
        position = itemIndex;
        clearFirstClick = shouldClearFirst;
    }

    @Override
    public void onInfoClick(BaseInfoWindow sliderItemView)
    {
        activity.settings.putSecureString(SecurePreferences.PrefScope.SETTING, "q74", Boolean.toString(false));
        // One Banner instance carries extra values for the branches that need them. Only the
        // video, message, description and embed branches fill it, and history, web view and
        // welcome pass null instead.
        Banner item = new Banner();
        if (((SliderItem) items.get(position)).getTypeClick().equals(AppUtils.ClickTarget.ORDERS_HISTORY.name()))
        {
            AppUtils.handleNavigation(activity, null, AppUtils.ClickAction.HISTORY, null, null, activity.frameProgress);
        }
        else if (((SliderItem) items.get(position)).getTypeClick().equals(AppUtils.ClickTarget.PLAY_VIDEO.name()))
        {
            item.setId(0);
            AppUtils.handleNavigation(activity, ((SliderItem) items.get(position)).getValue(), AppUtils.ClickAction.PlayVideoExoplayer, item, null, activity.frameProgress);

        }
        else if (((SliderItem) items.get(position)).getTypeClick().equals(AppUtils.ClickTarget.PLAY_VOICE.name()))
        {
            MediaItem playItem = new MediaItem();
            playItem.setImg(((SliderItem) items.get(position)).getImg());
            playItem.setId(String.valueOf(0));
            playItem.setDesc(((SliderItem) items.get(position)).getTitle());
            // The slide value is a path appended to mediaBaseUrl. loadSlider sets mediaBaseUrl
            // before it creates any slide, so the prefix is present by tap time.
            String mp3Url = activity.mediaBaseUrl + ((SliderItem) items.get(position)).getValue();
            AppUtils.openVoicePlayer(activity, playItem, ((SliderItem) items.get(position)).getBranchId(), AppUtils.PlaybackSource.Stream, mp3Url);
        }
        else if (((SliderItem) items.get(position)).getTypeClick().equals(AppUtils.ClickTarget.WEBVIEW.name()))
        {
            AppUtils.handleNavigation(activity, ((SliderItem) items.get(position)).getValue(), AppUtils.ClickAction.WebView, null, null, activity.frameProgress);
        }
        else if (((SliderItem) items.get(position)).getTypeClick().equals(AppUtils.ClickTarget.MESSAGE.name()))
        {
            item.setBranchId(((SliderItem) items.get(position)).getBranchId());
            AppUtils.handleNavigation(activity, null, AppUtils.ClickAction.Message, item, null, activity.frameProgress);
        }
        else if (((SliderItem) items.get(position)).getTypeClick().equals(AppUtils.ClickTarget.DESCRIPTIONS.name()))
        {
            item.setValue(((SliderItem) items.get(position)).getTab());
            item.setBranchId(((SliderItem) items.get(position)).getBranchId());
            AppUtils.handleNavigation(activity, ((SliderItem) items.get(position)).getValue(), AppUtils.ClickAction.ProductInfo2, item, null, activity.frameProgress);
        }
        else if (((SliderItem) items.get(position)).getTypeClick().equals(AppUtils.ClickTarget.WELCOME_PAGE.name()))
        {
            AppUtils.handleNavigation(activity, null, AppUtils.ClickAction.WelcomeActivity, null, null, activity.frameProgress);
        }
        else if (((SliderItem) items.get(position)).getTypeClick().equals(AppUtils.ClickTarget.VIDEO_EMBED.name()))
        {
            item.setValue(((SliderItem) items.get(position)).getValue());
            AppUtils.handleNavigation(activity, null, AppUtils.ClickAction.PlayVideoEmbed, item, null, activity.frameProgress);
        }
        else if (((SliderItem) items.get(position)).getTypeClick().equals(AppUtils.ClickTarget.PRODUCT_LIST.name()))
        {
            // Makes sure settings exists before storing the slide's branch id under q17, the same
            // key onCategoryClicked writes.
            activity.settings = AppUtils.getOrCreateSettings(activity, activity.settings);
            activity.settings.putUserString("q17", String.valueOf(((SliderItem) items.get(position)).getBranchId()));
            // The continuation gets this callback so it can read the tapped slide's value once the
            // request is ready.
            AppUtils.addProductToCart(activity, ((SliderItem) items.get(position)).getBranchId(), activity.frameProgress, new SliderItemActionCallback(this));
        }
        // Clearing firstClick makes later populateViews and onResume calls fall back to the
        // regular slider list. loadSlider then replaces the single slide at once when that list
        // has items.
        if (clearFirstClick)
        {
            activity.homeData.setFirstClick(null);
            if (AppUtils.isNotEmpty(activity.homeData.getSlider()))
            {
                activity.loadSlider(activity.homeData.getSlider(), false);
            }
        }
    }
}
