/*
 * Builds and identifies chat menu items. Bottom-menu items carry a string resource and an icon,
 * resolved when shown. Long-press and @ items carry title text already resolved from a Context.
 * Every is* check compares only id, and the ids repeat across menu kinds, so an id is only
 * meaningful within one menu.
 */
package com.dorlalio.im.bean;

import android.content.Context;

import com.dorlalio.im.chat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页中的菜单项(底部"+"菜单、长按菜单、@菜单、快捷回复)
 * <p>
 * 底部菜单：1 相册 2 拍照 7 位置；长按菜单：1 复制 2 翻译 4 转文字 5 撤回 6 隐藏文字；
 * 11 @用户 12 @商家 13 @骑手；14 快捷回复
 */
public class IMChatMenu {

    /**
     * Bottom "+" menu ids. Their values overlap with the long-press ids below.
     */
    public static final int ID_ALBUM = 1;
    public static final int ID_CAMERA = 2;
    public static final int ID_POSITION = 7;

    /**
     * Long-press ids. No factory in this class creates an ID_WITHDRAW or ID_CONVERT_TEXT-free
     * item; ID_WITHDRAW items need id set directly.
     */
    public static final int ID_COPY = 1;
    public static final int ID_TRANSLATE = 2;
    public static final int ID_CONVERT_TEXT = 4;
    public static final int ID_WITHDRAW = 5;
    public static final int ID_HIDE = 6;

    /**
     * @ mention ids, kept apart from both ranges above.
     */
    public static final int ID_AITE_USER = 11;
    public static final int ID_AITE_STORE = 12;
    public static final int ID_AITE_RIDER = 13;

    public int id;
    /**
     * String resource id for bottom-menu items. It stays 0 when titleValue is used instead.
     */
    public int titleRes;
    /**
     * Title text already resolved, used by long-press and @ items.
     */
    public String titleValue;
    public int imageRes;
    /**
     * Free slot for caller data; this class never sets it.
     */
    public Object obj;
    /**
     * Selection flag; this class never sets it.
     */
    public boolean check;

    public IMChatMenu() {
    }

    /**
     * Items made here leave titleRes and imageRes at 0.
     */
    private static IMChatMenu create(int id, String title) {
        IMChatMenu menu = new IMChatMenu();
        menu.id = id;
        menu.titleValue = title;
        return menu;
    }

    /**
     * Items made here leave titleValue null, so the title has to come from titleRes.
     */
    private static IMChatMenu create(int id, int titleRes, int imageRes) {
        IMChatMenu menu = new IMChatMenu();
        menu.id = id;
        menu.titleRes = titleRes;
        menu.imageRes = imageRes;
        return menu;
    }

    /**
     * 底部"+"菜单：相册、拍照、位置
     */
    public static List<IMChatMenu> buildMenuList() {
        // Returns a new list on every call, in the order album, camera, position.
        List<IMChatMenu> list = new ArrayList<>();
        list.add(create(ID_ALBUM, R.string.im_menu_album, R.mipmap.im_chat_menu_album));
        list.add(create(ID_CAMERA, R.string.im_menu_camera, R.mipmap.im_chat_menu_camera));
        list.add(create(ID_POSITION, R.string.im_menu_position, R.mipmap.im_chat_menu_position));
        return list;
    }

    /**
     * The title is read from the Context now, so it follows the locale at the time of the call.
     */
    public static IMChatMenu createCopyMenu(Context context) {
        return create(ID_COPY, context.getString(R.string.im_copy));
    }

    public static IMChatMenu createTranslateMenu(Context context) {
        return create(ID_TRANSLATE, context.getString(R.string.im_translate));
    }

    public static IMChatMenu createConvertTextMenu(Context context) {
        return create(ID_CONVERT_TEXT, context.getString(R.string.im_convert_text));
    }

    public static IMChatMenu createHideMenu(Context context) {
        return create(ID_HIDE, context.getString(R.string.im_hide_text));
    }

    public static IMChatMenu createAiteUserMenu(Context context) {
        return create(ID_AITE_USER, context.getString(R.string.im_tag_user));
    }

    public static IMChatMenu createAiteStoreMenu(Context context) {
        return create(ID_AITE_STORE, context.getString(R.string.im_tag_store));
    }

    public static IMChatMenu createAiteRiderMenu(Context context) {
        return create(ID_AITE_RIDER, context.getString(R.string.im_tag_rider));
    }

    /**
     * Also true for an ID_ALBUM item, since both ids are 1; the same holds for isTranslate and
     * ID_CAMERA.
     */
    public boolean isCopy() {
        return id == ID_COPY;
    }

    public boolean isTranslate() {
        return id == ID_TRANSLATE;
    }

    public boolean isConvertText() {
        return id == ID_CONVERT_TEXT;
    }

    public boolean isWithdraw() {
        return id == ID_WITHDRAW;
    }

    public boolean isHide() {
        return id == ID_HIDE;
    }

    public boolean isAiteUser() {
        return id == ID_AITE_USER;
    }

    public boolean isAiteStore() {
        return id == ID_AITE_STORE;
    }

    public boolean isAiteRider() {
        return id == ID_AITE_RIDER;
    }
}
