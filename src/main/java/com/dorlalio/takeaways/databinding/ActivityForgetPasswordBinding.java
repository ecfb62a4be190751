/*
 * Binds the activity_forget_password layout. It holds twenty required views and two optional
 * TextViews that may be null. inflate builds the tree, and bind looks up the required views in a
 * fixed order and throws on the first one absent. The two optional lookups accept null and never
 * end the process. getRoot returns the root LinearLayout. Callers can use required fields
 * directly, but must check commonTvTitle and tvTitleSecond for null before touching them.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ActivityForgetPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Despite its name, this field is typed as a TextView, so the view under this ID must be a
     * TextView or a subclass.
     */
    @NonNull
    public final TextView btnLogin;

    /**
     * May be null. bind stores whatever the lookup under common_tv_title returns without checking
     * it, so every use needs a null check.
     */
    @Nullable
    public final TextView commonTvTitle;

    /**
     * Typed as ConstraintLayout, so a view of another container class under this ID makes bind
     * fail with a cast error.
     */
    @NonNull
    public final ConstraintLayout currentMobileLayout;

    /**
     * The five EditText fields below are required, and bind throws if any of them is absent.
     */
    @NonNull
    public final EditText edAccount;

    @NonNull
    public final EditText edCaptcha;

    @NonNull
    public final EditText edInvitation;

    @NonNull
    public final EditText edPassWord;

    @NonNull
    public final EditText edPassWordAgain;

    @NonNull
    public final LinearLayout inviteLayout;

    @NonNull
    public final ImageView ivAccountClear;

    @NonNull
    public final ImageView ivCaptchaClear;

    @NonNull
    public final ImageView ivPlaintextChange;

    @NonNull
    public final ImageView ivPlaintextChangeAgain;

    /**
     * linePassword and linePasswordSure are held as plain Views, so any view class under their IDs
     * is accepted.
     */
    @NonNull
    public final View linePassword;

    @NonNull
    public final View linePasswordSure;

    @NonNull
    public final LinearLayout passwordLayout;

    @NonNull
    public final LinearLayout passwordLayoutAgain;

    @NonNull
    public final TextView tvCaptcha;

    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final TextView tvCurrentMobile;

    @NonNull
    public final TextView tvPasswordRuelTitle;

    /**
     * May be null, like commonTvTitle, because bind does not require a view under this ID.
     */
    @Nullable
    public final TextView tvTitleSecond;

    /**
     * Takes the two optional views as nullable arguments. Every other argument has already been
     * checked as non-null by bind.
     */
    private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnLogin, @Nullable TextView commonTvTitle,
            @NonNull ConstraintLayout currentMobileLayout, @NonNull EditText edAccount,
            @NonNull EditText edCaptcha, @NonNull EditText edInvitation,
            @NonNull EditText edPassWord, @NonNull EditText edPassWordAgain,
            @NonNull LinearLayout inviteLayout, @NonNull ImageView ivAccountClear,
            @NonNull ImageView ivCaptchaClear, @NonNull ImageView ivPlaintextChange,
            @NonNull ImageView ivPlaintextChangeAgain, @NonNull View linePassword,
            @NonNull View linePasswordSure, @NonNull LinearLayout passwordLayout,
            @NonNull LinearLayout passwordLayoutAgain, @NonNull TextView tvCaptcha,
            @NonNull TextView tvCountryCode, @NonNull TextView tvCurrentMobile,
            @NonNull TextView tvPasswordRuelTitle, @Nullable TextView tvTitleSecond) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.commonTvTitle = commonTvTitle;
        this.currentMobileLayout = currentMobileLayout;
        this.edAccount = edAccount;
        this.edCaptcha = edCaptcha;
        this.edInvitation = edInvitation;
        this.edPassWord = edPassWord;
        this.edPassWordAgain = edPassWordAgain;
        this.inviteLayout = inviteLayout;
        this.ivAccountClear = ivAccountClear;
        this.ivCaptchaClear = ivCaptchaClear;
        this.ivPlaintextChange = ivPlaintextChange;
        this.ivPlaintextChangeAgain = ivPlaintextChangeAgain;
        this.linePassword = linePassword;
        this.linePasswordSure = linePasswordSure;
        this.passwordLayout = passwordLayout;
        this.passwordLayoutAgain = passwordLayoutAgain;
        this.tvCaptcha = tvCaptcha;
        this.tvCountryCode = tvCountryCode;
        this.tvCurrentMobile = tvCurrentMobile;
        this.tvPasswordRuelTitle = tvPasswordRuelTitle;
        this.tvTitleSecond = tvTitleSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not resolved against any container, and
     * the returned root is left unattached.
     */
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent shapes only the root's layout parameters during inflation. addView performs the
     * attach afterwards, so bind always gets the inflated root.
     */
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Required lookups set id first and break out on null, so the exception names the first
     * missing required view. The two optional lookups pass their ID straight to findViewById and
     * never break, so a missing optional view gives a null field instead of an error.
     */
    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnLogin;
            TextView btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            // Optional view: not present in every layout variant
            TextView commonTvTitle = rootView.findViewById(R.id.common_tv_title);

            // The optional lookup just before this never changes id, which still holds btnLogin's
            // ID at this point. That does no harm because id is read only after a break, and the
            // required chain sets it afresh here.
            id = R.id.currentMobileLayout;
            ConstraintLayout currentMobileLayout = rootView.findViewById(id);
            if (currentMobileLayout == null) {
                break missingId;
            }

            id = R.id.edAccount;
            EditText edAccount = rootView.findViewById(id);
            if (edAccount == null) {
                break missingId;
            }

            id = R.id.edCaptcha;
            EditText edCaptcha = rootView.findViewById(id);
            if (edCaptcha == null) {
                break missingId;
            }

            id = R.id.edInvitation;
            EditText edInvitation = rootView.findViewById(id);
            if (edInvitation == null) {
                break missingId;
            }

            id = R.id.edPassWord;
            EditText edPassWord = rootView.findViewById(id);
            if (edPassWord == null) {
                break missingId;
            }

            id = R.id.edPassWordAgain;
            EditText edPassWordAgain = rootView.findViewById(id);
            if (edPassWordAgain == null) {
                break missingId;
            }

            id = R.id.inviteLayout;
            LinearLayout inviteLayout = rootView.findViewById(id);
            if (inviteLayout == null) {
                break missingId;
            }

            id = R.id.ivAccountClear;
            ImageView ivAccountClear = rootView.findViewById(id);
            if (ivAccountClear == null) {
                break missingId;
            }

            id = R.id.ivCaptchaClear;
            ImageView ivCaptchaClear = rootView.findViewById(id);
            if (ivCaptchaClear == null) {
                break missingId;
            }

            id = R.id.ivPlaintextChange;
            ImageView ivPlaintextChange = rootView.findViewById(id);
            if (ivPlaintextChange == null) {
                break missingId;
            }

            id = R.id.ivPlaintextChangeAgain;
            ImageView ivPlaintextChangeAgain = rootView.findViewById(id);
            if (ivPlaintextChangeAgain == null) {
                break missingId;
            }

            id = R.id.linePassword;
            View linePassword = rootView.findViewById(id);
            if (linePassword == null) {
                break missingId;
            }

            id = R.id.linePasswordSure;
            View linePasswordSure = rootView.findViewById(id);
            if (linePasswordSure == null) {
                break missingId;
            }

            id = R.id.passwordLayout;
            LinearLayout passwordLayout = rootView.findViewById(id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.passwordLayoutAgain;
            LinearLayout passwordLayoutAgain = rootView.findViewById(id);
            if (passwordLayoutAgain == null) {
                break missingId;
            }

            id = R.id.tvCaptcha;
            TextView tvCaptcha = rootView.findViewById(id);
            if (tvCaptcha == null) {
                break missingId;
            }

            id = R.id.tvCountryCode;
            TextView tvCountryCode = rootView.findViewById(id);
            if (tvCountryCode == null) {
                break missingId;
            }

            id = R.id.tvCurrentMobile;
            TextView tvCurrentMobile = rootView.findViewById(id);
            if (tvCurrentMobile == null) {
                break missingId;
            }

            // Last required lookup. If every check up to here passed, only the optional
            // tvTitleSecond lookup remains before the binding is built.
            id = R.id.tvPasswordRuelTitle;
            TextView tvPasswordRuelTitle = rootView.findViewById(id);
            if (tvPasswordRuelTitle == null) {
                break missingId;
            }

            // Optional view: not present in every layout variant
            TextView tvTitleSecond = rootView.findViewById(R.id.tvTitleSecond);

            // The cast requires a LinearLayout root. The two optional values are passed on exactly
            // as found, which may be null.
            return new ActivityForgetPasswordBinding((LinearLayout) rootView, btnLogin, commonTvTitle,
                    currentMobileLayout, edAccount, edCaptcha, edInvitation, edPassWord, edPassWordAgain,
                    inviteLayout, ivAccountClear, ivCaptchaClear, ivPlaintextChange, ivPlaintextChangeAgain,
                    linePassword, linePasswordSure, passwordLayout, passwordLayoutAgain, tvCaptcha,
                    tvCountryCode, tvCurrentMobile, tvPasswordRuelTitle, tvTitleSecond);
        }
        // Reached only when a required view is missing. The resource name of the ID held in id
        // becomes part of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
