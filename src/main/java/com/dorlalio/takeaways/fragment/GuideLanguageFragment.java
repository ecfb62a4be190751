/*
 * Language picker. On creation it reads the stored language index from Hawk, highlights that row
 * and shows the title and subtitles in that language. Tapping a row saves the new index, updates
 * Api.LANGUAGE and relabels the screen. Tapping OK sends the choice to the server and opens
 * GuideActivity whether the request succeeds or fails. Every click posts a TYPE_LANGUAGE event, so
 * a registered GuideFragment reloads its image.
 */
package com.dorlalio.takeaways.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorlalio.common.model.BaseEvent;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.common.widget.LanguageView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.GuideActivity;
import com.lzy.okgo.model.HttpParams;
import com.orhanobut.hawk.Hawk;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class GuideLanguageFragment extends Fragment {

    /**
     * These are Locale codes for resource lookup. They differ from the API codes that getLanguage
     * returns (cn, en, ca).
     */
    private static final String LAN_ZH = "zh";
    private static final String LAN_EN = "en";
    private static final String LAN_KM = "km";


    TextView mLanguageTitleTv;
    LanguageView mChineseLv;
    LanguageView mEnglishLv;
    LanguageView mCambodiaLv;
    TextView tvOK;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_language, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A stored value outside 0 to 2 matches no case, which leaves every row unselected and the
        // texts as they were in the layout. Because chooseLanguage writes the index back, the
        // stored value is re-saved on each creation.
        Integer mLanguageInt = Hawk.get("language", 0);
        switch (mLanguageInt) {
            case 0:
                chooseLanguage(0, mChineseLv);
                initTitle(LAN_ZH);
                break;
            case 1:
                chooseLanguage(1, mEnglishLv);
                initTitle(LAN_EN);
                break;
            case 2:
                chooseLanguage(2, mCambodiaLv);
                initTitle(LAN_KM);
                break;
        }
    }

    private void initTitle(String language) {
        // Each getText call builds its own Resources for the chosen locale, so these labels show
        // in the picked language whatever the app's current locale is.
        mLanguageTitleTv.setText(getResourcesByLocale(language).getText(R.string.您选择的语言是));
        mCambodiaLv.setBottomStr(getResourcesByLocale(language).getText(R.string.高棉语_副标题));
        mEnglishLv.setBottomStr(getResourcesByLocale(language).getText(R.string.英文_副标题));
        mChineseLv.setBottomStr(getResourcesByLocale(language).getText(R.string.中文_副标题));
    }

    /**
     * All rows are cleared first, so exactly one row is selected afterwards. The index is saved
     * before Api.LANGUAGE is derived from it; for example, 2 is saved and Api.LANGUAGE becomes
     * "ca".
     */
    private void chooseLanguage(Integer i, LanguageView languageView) {
        mChineseLv.setStateSelected(false);
        mEnglishLv.setStateSelected(false);
        mCambodiaLv.setStateSelected(false);
        languageView.setStateSelected(true);

        Hawk.put("language", i);
        Api.LANGUAGE = getLanguage(i);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chinese_lv:
                chooseLanguage(0, mChineseLv);
                initTitle("zh");
                // getString uses the fragment's own resources, so this text follows the app
                // locale, not the row just chosen.
                tvOK.setText(getString(R.string.选好了));
                break;
            case R.id.english_lv:
                chooseLanguage(1, mEnglishLv);
                initTitle("en");
                tvOK.setText(getString(R.string.选好了));
                break;
            case R.id.cambodia_lv:
                chooseLanguage(2, mCambodiaLv);
                initTitle("km");
                tvOK.setText(getString(R.string.选好了));
                break;
            case R.id.tv_ok:
                // The request carries the server-side form of Api.LANGUAGE and the device's system
                // language.
                HttpParams params = new HttpParams();
                params.put("language",Utils.getV1Language(Api.LANGUAGE));
                params.put("system_language",Utils.getSystemLanguage());
                // Both onSuccess and onErrorAnimate continue to GuideActivity, so a failed update
                // does not keep the user on this screen.
                HttpUtils.postV1Url(getActivity(), "member/updatelanguage", params, true, new OnRequestSuccessCallback() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        goToGuideActivity();
                    }

                    @Override
                    public void onErrorAnimate() {
                        goToGuideActivity();
                    }

                    @Override
                    public void onBeforeAnimate() {
                    }
                });
                break;
        }
        // This runs after every click, including the OK button and the title, so listeners reload
        // even when nothing changed.
        EventBus.getDefault().post(new BaseEvent<>("", "TYPE_LANGUAGE", null));
    }

    private void goToGuideActivity() {
        // The request callback can arrive after the fragment has left its activity; without this
        // check the Intent would be built with a null context.
        if (getActivity() == null) return;
        Intent intent = new Intent(getActivity(), GuideActivity.class);
        // The incoming data URI is passed along, just as GuideFragment does when it moves on.
        if (getActivity().getIntent().getData() != null){
            intent.setData(getActivity().getIntent().getData());
        }
        startActivity(intent);
    }

    private Resources getResourcesByLocale(String language) {
        Resources resources = getResources();
        // The configuration is copied so the app's shared Resources keep their locale. For
        // example, "km" gives a Resources object that resolves strings with Locale("km").
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = new Locale(language);
        return new Resources(resources.getAssets(), resources.getDisplayMetrics(), config);
    }

    private String getLanguage(int lanId) {
        // Ids outside 0 to 2 fall through and keep the "cn" default.
        String language = "cn";
        switch (lanId) {
            case 0:
                language = "cn";
                break;
            case 1:
                language = "en";
                break;
            case 2:
                language = "ca";
                break;
        }
        return language;
    }

}
