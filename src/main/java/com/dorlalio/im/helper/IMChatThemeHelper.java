/*
 * Maps the configured chat theme style to colors, color state lists and drawable or mipmap
 * resource ids, so views match the theme. Most methods first call getIMThemeStyle, which reads the
 * shared default config on IMChatHelper, and then switch over ORANGE, GREEN and BLUE. Methods that
 * go through ContextCompat return a resolved color int or ColorStateList. The rest return a raw
 * resource id for setters that take one, such as setBackgroundResource. Mixing the two kinds, for
 * example passing an id to setTextColor, would give the wrong color.
 */
package com.dorlalio.im.helper;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import com.dorlalio.im.chat.R;
import com.dorlalio.im.config.IMThemeStyle;

public class IMChatThemeHelper {
    /**
     * Falls back to ORANGE when either no default config is set or the config has no style.
     * Callers can therefore switch on the result without a null check.
     */
    private static IMThemeStyle getIMThemeStyle() {
        IMThemeStyle imThemeStyle = IMChatHelper.sIMDefaultConfig != null ? IMChatHelper.sIMDefaultConfig.mDefaultIMThemeStyle : null;
        if (imThemeStyle == null) {
            imThemeStyle = IMThemeStyle.ORANGE;
        }
        return imThemeStyle;
    }

    /**
     * Returns a resolved color int, not a resource id, which is why the bottom menu passes it
     * straight to setTextColor. The initial value is used only for a style that no case lists.
     */
    public static int getThemeTypeface(Context context) {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int typefaceId = R.color.im_theme_orange_color;
        switch (imThemeStyle) {
            case ORANGE:
                typefaceId = R.color.im_theme_orange_color;
                break;
            case GREEN:
                typefaceId = R.color.im_theme_green_color;
                break;
            case BLUE:
                typefaceId = R.color.im_theme_blue_color;
                break;
        }
        return ContextCompat.getColor(context, typefaceId);
    }

    /**
     * Same mapping as getThemeTypeface, but uses the second color of each theme; it also returns a
     * resolved color int.
     */
    public static int getThemeTypeface2(Context context) {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int typefaceId = R.color.im_theme_orange_color2;
        switch (imThemeStyle) {
            case ORANGE:
                typefaceId = R.color.im_theme_orange_color2;
                break;
            case GREEN:
                typefaceId = R.color.im_theme_green_color2;
                break;
            case BLUE:
                typefaceId = R.color.im_theme_blue_color2;
                break;
        }
        return ContextCompat.getColor(context, typefaceId);
    }

    /**
     * Returns a ColorStateList, so the text color can change with view state. Each theme has its
     * own white-text selector.
     */
    public static ColorStateList getThemeWhiteTypeface(Context context) {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int typefaceId = R.color.orange_white_text_color;
        switch (imThemeStyle) {
            case ORANGE:
                typefaceId = R.color.orange_white_text_color;
                break;
            case GREEN:
                typefaceId = R.color.green_white_text_color;
                break;
            case BLUE:
                typefaceId = R.color.blue_white_text_color;
                break;
        }
        return ContextCompat.getColorStateList(context,typefaceId);
    }

    /**
     * Returns the per-theme black-text ColorStateList; the orange one is also the initial value.
     */
    public static ColorStateList getBlackThemeTypeface(Context context) {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int typefaceId = R.color.black_85_orange_text_color;
        switch (imThemeStyle) {
            case ORANGE:
                typefaceId = R.color.black_85_orange_text_color;
                break;
            case GREEN:
                typefaceId = R.color.black_85_green_text_color;
                break;
            case BLUE:
                typefaceId = R.color.black_85_blue_text_color;
                break;
        }
        return ContextCompat.getColorStateList(context,typefaceId);
    }


    /**
     * Returns the mipmap id of the themed add icon in the chat menu.
     */
    public static int getChatMenuAddIcon(Context context) {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int addIcon = R.mipmap.im_chat_menu_orange_add;
        switch (imThemeStyle) {
            case ORANGE:
                addIcon = R.mipmap.im_chat_menu_orange_add;
                break;
            case GREEN:
                addIcon = R.mipmap.im_chat_menu_green_add;
                break;
            case BLUE:
                addIcon = R.mipmap.im_chat_menu_blue_add;
                break;
        }
        return addIcon;

    }
    /**
     * Returns the drawable id of the themed send icon in the chat menu.
     */
    public static int getChatMenuSendIcon(Context context) {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int sendIcon = R.drawable.im_chat_menu_send_orange;
        switch (imThemeStyle) {
            case ORANGE:
                sendIcon = R.drawable.im_chat_menu_send_orange;
                break;
            case GREEN:
                sendIcon = R.drawable.im_chat_menu_send_green;
                break;
            case BLUE:
                sendIcon = R.drawable.im_chat_menu_send_blue;
                break;
        }
        return sendIcon;

    }
    /**
     * Returns the drawable id of the themed check mark.
     */
    public static int getChatCheckIcon(Context context) {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int checkIcon = R.drawable.im_chat_check_orange;
        switch (imThemeStyle) {
            case ORANGE:
                checkIcon = R.drawable.im_chat_check_orange;
                break;
            case GREEN:
                checkIcon = R.drawable.im_chat_check_green;
                break;
            case BLUE:
                checkIcon = R.drawable.im_chat_check_blue;
                break;
        }
        return checkIcon;

    }
    /**
     * Returns the drawable id of the themed button background; this method needs no Context.
     */
    public static int getBtnBgAnd8Radius() {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int btnBg = R.drawable.im_chat_btn_orange;
        switch (imThemeStyle) {
            case ORANGE:
                btnBg = R.drawable.im_chat_btn_orange;
                break;
            case GREEN:
                btnBg = R.drawable.im_chat_btn_green;
                break;
            case BLUE:
                btnBg = R.drawable.im_chat_btn_blue;
                break;
        }
        return btnBg;

    }

    /**
     * Returns the selectable variant of the themed button background, as a drawable id.
     */
    public static int getBtnBgAnd8RadiusForSelect() {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int btnBg = R.drawable.im_chat_btn_orange_for_select;
        switch (imThemeStyle) {
            case ORANGE:
                btnBg = R.drawable.im_chat_btn_orange_for_select;
                break;
            case GREEN:
                btnBg = R.drawable.im_chat_btn_green_for_select;
                break;
            case BLUE:
                btnBg = R.drawable.im_chat_btn_blue_for_select;
                break;
        }
        return btnBg;

    }

    /**
     * ORANGE maps to a white status bar, not to the orange theme color that the variable starts
     * with. GREEN and BLUE use their own theme color. The result is a resolved color int.
     */
    public static int getStatusBarColor(Context context) {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int statusColor = R.color.im_theme_orange_color;
        switch (imThemeStyle) {
            case ORANGE:
                statusColor = R.color.im_white;
                break;
            case GREEN:
                statusColor = R.color.im_theme_green_color;
                break;
            case BLUE:
                statusColor = R.color.im_theme_blue_color;
                break;
        }
        return ContextCompat.getColor(context, statusColor);
    }


    /**
     * Title text is black on the ORANGE theme and white on GREEN and BLUE, which pairs with the
     * white status bar that ORANGE gets. The result is a resolved color int.
     */
    public static int getToolbarTitleTextColor(Context context) {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int titleColor = R.color.im_white;
        switch (imThemeStyle) {
            case ORANGE:
                titleColor = R.color.im_black;
                break;
            case GREEN:
            case BLUE:
                titleColor = R.color.im_white;
                break;
        }
        return ContextCompat.getColor(context, titleColor);
    }

    /**
     * Follows the same rule as the title color: a black back arrow for ORANGE and a white one for
     * GREEN and BLUE. The result is a mipmap id.
     */
    public static int getToolbarBackIcon(Context context) {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int backIcon = R.mipmap.im_white_back;
        switch (imThemeStyle) {
            case ORANGE:
                backIcon = R.mipmap.im_black_back;
                break;
            case GREEN:
            case BLUE:
                backIcon = R.mipmap.im_white_back;
                break;
        }
        return backIcon;
    }

    /**
     * Returns a black phone icon for ORANGE and a white one for GREEN and BLUE, as a mipmap id.
     */
    public static int getCallPhoneIcon(Context context) {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int callPhoneIcon = R.mipmap.im_chat_call_phone_white;
        switch (imThemeStyle) {
            case ORANGE:
                callPhoneIcon = R.mipmap.im_chat_call_phone_black;
                break;
            case GREEN:
            case BLUE:
                callPhoneIcon = R.mipmap.im_chat_call_phone_white;
                break;
        }
        return callPhoneIcon;
    }


    /**
     * Returns a black join-group icon for ORANGE and a white one for GREEN and BLUE; here the
     * initial value is the black icon.
     */
    public static int getJoinGroupIcon(Context context) {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int joinGroupIcon = R.mipmap.im_chat_add_join_black;
        switch (imThemeStyle) {
            case ORANGE:
                joinGroupIcon = R.mipmap.im_chat_add_join_black;
                break;
            case GREEN:
            case BLUE:
                joinGroupIcon = R.mipmap.im_chat_add_join_white;
                break;
        }
        return joinGroupIcon;
    }

    /**
     * Returns the drawable id of the themed praise background on the evaluation view.
     */
    public static int getEvaluatePraiseImageBg() {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int praiseBg = R.drawable.im_chat_evaluate_praise_orange;
        switch (imThemeStyle) {
            case ORANGE:
                praiseBg = R.drawable.im_chat_evaluate_praise_orange;
                break;
            case GREEN:
                praiseBg = R.drawable.im_chat_evaluate_praise_green;
                break;
            case BLUE:
                praiseBg = R.drawable.im_chat_evaluate_praise_blue;
                break;
        }
        return praiseBg;
    }

    /**
     * Returns the drawable id of the themed medium-rating background.
     */
    public static int getEvaluateMediumImageBg() {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int mediumBg = R.drawable.im_chat_evaluate_medium_orange;
        switch (imThemeStyle) {
            case ORANGE:
                mediumBg = R.drawable.im_chat_evaluate_medium_orange;
                break;
            case GREEN:
                mediumBg = R.drawable.im_chat_evaluate_medium_green;
                break;
            case BLUE:
                mediumBg = R.drawable.im_chat_evaluate_medium_blue;
                break;
        }
        return mediumBg;
    }

    /**
     * Returns the drawable id of the themed bad-rating background.
     */
    public static int getEvaluateBadImageBg() {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int badBg = R.drawable.im_chat_evaluate_bad_orange;
        switch (imThemeStyle) {
            case ORANGE:
                badBg = R.drawable.im_chat_evaluate_bad_orange;
                break;
            case GREEN:
                badBg = R.drawable.im_chat_evaluate_bad_green;
                break;
            case BLUE:
                badBg = R.drawable.im_chat_evaluate_bad_blue;
                break;
        }
        return badBg;
    }

    /**
     * Returns the drawable id of the themed voice button.
     */
    public static int getVoiceImageBg() {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int voiceBg = R.drawable.im_chat_menu_voice_orange;
        switch (imThemeStyle) {
            case ORANGE:
                voiceBg = R.drawable.im_chat_menu_voice_orange;
                break;
            case GREEN:
                voiceBg = R.drawable.im_chat_menu_voice_green;
                break;
            case BLUE:
                voiceBg = R.drawable.im_chat_menu_voice_blue;
                break;
        }
        return voiceBg;
    }

    /**
     * Returns a drawable id for a white background with a theme-colored border. The bottom menu
     * helper applies it to its buttons with setBackgroundResource.
     */
    public static int getChatBtnBorder(Context context) {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int btnBorderId = R.drawable.im_500_orange_border_white_bg;
        switch (imThemeStyle) {
            case ORANGE:
                btnBorderId = R.drawable.im_500_orange_border_white_bg;
                break;
            case GREEN:
                btnBorderId = R.drawable.im_500_green_border_white_bg;
                break;
            case BLUE:
                btnBorderId = R.drawable.im_500_blue_border_white_bg;
                break;
        }
        return btnBorderId;
    }

    /**
     * Returns the mipmap id of the themed background behind the voice animation.
     */
    public static int getVoiceEffectBg(Context context) {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int voiceEffectBg = R.mipmap.im_voice_anim_orange_bg;
        switch (imThemeStyle) {
            case ORANGE:
                voiceEffectBg = R.mipmap.im_voice_anim_orange_bg;
                break;
            case GREEN:
                voiceEffectBg = R.mipmap.im_voice_anim_green_bg;
                break;
            case BLUE:
                voiceEffectBg = R.mipmap.im_voice_anim_blue_bg;
                break;
        }
        return voiceEffectBg;
    }


    /**
     * Returns the drawable id of the theme-colored background whose name marks its corner radius
     * as 8.
     */
    public static int getBgRadius8(Context context) {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int bgRadius8 = R.drawable.im_8_orange_bg;
        switch (imThemeStyle) {
            case ORANGE:
                bgRadius8 = R.drawable.im_8_orange_bg;
                break;
            case GREEN:
                bgRadius8 = R.drawable.im_8_green_bg;
                break;
            case BLUE:
                bgRadius8 = R.drawable.im_8_blue_bg;
                break;
        }
        return bgRadius8;
    }


    /**
     * Returns the mipmap id of the themed arrow icon.
     */
    public static int getArrowIcon(Context context) {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int arrowIcon = R.mipmap.im_arrow_orange;
        switch (imThemeStyle) {
            case ORANGE:
                arrowIcon = R.mipmap.im_arrow_orange;
                break;
            case GREEN:
                arrowIcon = R.mipmap.im_arrow_green;
                break;
            case BLUE:
                arrowIcon = R.mipmap.im_arrow_blue;
                break;
        }
        return arrowIcon;
    }


    /**
     * Returns the orange theme color for every style, because it does not consult getIMThemeStyle.
     */
    public static int getConversationTagTextColor(Context context) {
        return ContextCompat.getColor(context, R.color.im_theme_orange_color);
    }

    /**
     * Returns the orange-bordered tag background for every style, as a drawable id.
     */
    public static int getConversationTagBg(Context context) {
        return R.drawable.im_3_orange_border_bg;
    }

    /**
     * Returns a gray tips icon for ORANGE and a white one for GREEN and BLUE, which matches the
     * light and dark bars chosen by the toolbar methods.
     */
    public static int getConversationListHeaderTipsIcon(Context context) {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int tipsIcon = R.mipmap.im_icon_tips_gray;
        switch (imThemeStyle) {
            case ORANGE:
                tipsIcon = R.mipmap.im_icon_tips_gray;
                break;
            case GREEN:
                tipsIcon = R.mipmap.im_icon_tips_white;
                break;
            case BLUE:
                tipsIcon = R.mipmap.im_icon_tips_white;
                break;
        }
        return tipsIcon;
    }

    /**
     * Returns the drawable id of the themed quick reply button border.
     */
    public static int getQuickReplayBtnBorder(Context context) {
        IMThemeStyle imThemeStyle = getIMThemeStyle();
        int borderBg = R.drawable.im_quick_reply_btn_orange_bg;
        switch (imThemeStyle) {
            case ORANGE:
                borderBg = R.drawable.im_quick_reply_btn_orange_bg;
                break;
            case GREEN:
                borderBg = R.drawable.im_quick_reply_btn_green_bg;
                break;
            case BLUE:
                borderBg = R.drawable.im_quick_reply_btn_blue_bg;
                break;
        }
        return borderBg;
    }


}
