/*
 * Gives typed access to the views of the view_message_conversation_item layout, whose children are
 * inflated straight into a caller-supplied parent. inflate adds the layout's views to that parent
 * and then runs bind on the parent itself, so the parent becomes the root that getRoot returns.
 * bind looks up eight required IDs in a fixed order and builds the binding only when all of them
 * are found. The first missing ID ends the search and is reported by name in a
 * NullPointerException. Callers then read the public fields to fill in the row.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.im.view.IMChatHeadView;
import com.dorlalio.takeaways.R;

import java.util.Objects;

/**
 * 消息会话view
 */
public final class ViewMessageConversationItemBinding implements ViewBinding {
  /**
   * Holds the view that bind was called with; after inflate this is the caller's parent ViewGroup,
   * not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView imChatConversationItemContent;

  @NonNull
  public final LinearLayout imChatConversationItemContentLayout;

  @NonNull
  public final IMChatHeadView imChatConversationItemHead;

  /**
   * Declared as plain View, so the layout may use any view class for this ID without the typed
   * lookup in bind failing with ClassCastException.
   */
  @NonNull
  public final View imChatConversationItemLine;

  @NonNull
  public final ImageView imChatConversationItemTag;

  @NonNull
  public final TextView imChatConversationItemTime;

  @NonNull
  public final TextView imChatConversationItemTitle;

  @NonNull
  public final TextView imHeadUnReadNum2;

  /**
   * Private, so within this class an instance comes only from bind, which passes views it has
   * already null-checked; that is what makes the NonNull fields hold.
   */
  private ViewMessageConversationItemBinding(@NonNull View rootView,
      @NonNull TextView imChatConversationItemContent,
      @NonNull LinearLayout imChatConversationItemContentLayout,
      @NonNull IMChatHeadView imChatConversationItemHead, @NonNull View imChatConversationItemLine,
      @NonNull ImageView imChatConversationItemTag, @NonNull TextView imChatConversationItemTime,
      @NonNull TextView imChatConversationItemTitle, @NonNull TextView imHeadUnReadNum2) {
    this.rootView = rootView;
    this.imChatConversationItemContent = imChatConversationItemContent;
    this.imChatConversationItemContentLayout = imChatConversationItemContentLayout;
    this.imChatConversationItemHead = imChatConversationItemHead;
    this.imChatConversationItemLine = imChatConversationItemLine;
    this.imChatConversationItemTag = imChatConversationItemTag;
    this.imChatConversationItemTime = imChatConversationItemTime;
    this.imChatConversationItemTitle = imChatConversationItemTitle;
    this.imHeadUnReadNum2 = imHeadUnReadNum2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views are added into parent and parent is what gets bound, so a null parent is
    // rejected up front with a NullPointerException that names it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, so calling inflate again on the
    // same parent adds a second set of these children.
    inflater.inflate(R.layout.view_message_conversation_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMessageConversationItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so breaking out of this block leaves
    // id naming the view that was not found. Checks run in the order written, so when several
    // views are missing only the first is reported.
    missingId: {
      id = R.id.imChatConversationItemContent;
      TextView imChatConversationItemContent = rootView.findViewById(id);
      if (imChatConversationItemContent == null) {
        break missingId;
      }

      id = R.id.imChatConversationItemContentLayout;
      LinearLayout imChatConversationItemContentLayout = rootView.findViewById(id);
      if (imChatConversationItemContentLayout == null) {
        break missingId;
      }

      id = R.id.imChatConversationItemHead;
      IMChatHeadView imChatConversationItemHead = rootView.findViewById(id);
      if (imChatConversationItemHead == null) {
        break missingId;
      }

      id = R.id.imChatConversationItemLine;
      View imChatConversationItemLine = rootView.findViewById(id);
      if (imChatConversationItemLine == null) {
        break missingId;
      }

      id = R.id.imChatConversationItemTag;
      ImageView imChatConversationItemTag = rootView.findViewById(id);
      if (imChatConversationItemTag == null) {
        break missingId;
      }

      id = R.id.imChatConversationItemTime;
      TextView imChatConversationItemTime = rootView.findViewById(id);
      if (imChatConversationItemTime == null) {
        break missingId;
      }

      id = R.id.imChatConversationItemTitle;
      TextView imChatConversationItemTitle = rootView.findViewById(id);
      if (imChatConversationItemTitle == null) {
        break missingId;
      }

      id = R.id.imHeadUnReadNum2;
      TextView imHeadUnReadNum2 = rootView.findViewById(id);
      if (imHeadUnReadNum2 == null) {
        break missingId;
      }

      return new ViewMessageConversationItemBinding(rootView, imChatConversationItemContent,
          imChatConversationItemContentLayout, imChatConversationItemHead, imChatConversationItemLine,
          imChatConversationItemTag, imChatConversationItemTime, imChatConversationItemTitle,
          imHeadUnReadNum2);
    }
    // Example: if the content view is absent, the message names it like
    // "com.dorlalio.takeaways:id/imChatConversationItemContent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
