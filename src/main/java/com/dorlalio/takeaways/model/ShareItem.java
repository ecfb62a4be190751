/*
 * Holds the data for one share action through plain getters and setters: logo, title, link,
 * description, an image reference and three fields prefixed wx_app. The getters return stored
 * values as they are. getShareUrlByAddLanguage is the only derived value: it adds a language query
 * parameter to the stored link.
 */
package com.dorlalio.takeaways.model;

import android.text.TextUtils;

import com.dorlalio.common.utils.LanguageUtils;

public class ShareItem {
	private String logo;
	private String title;
	private String url;
	private String description;
	/**
	 * Boxed Integer, so this stays null until a setter assigns it.
	 */
	private Integer REImageRocs;
	private String have_wx_app;
	private String wx_app_id;
	private String wx_app_url;

	public String getHave_wx_app() {
		return have_wx_app;
	}

	public void setHave_wx_app(String have_wx_app) {
		this.have_wx_app = have_wx_app;
	}

	public String getWx_app_id() {
		return wx_app_id;
	}

	public void setWx_app_id(String wx_app_id) {
		this.wx_app_id = wx_app_id;
	}

	public String getWx_app_url() {
		return wx_app_url;
	}

	public void setWx_app_url(String wx_app_url) {
		this.wx_app_url = wx_app_url;
	}

	public Integer getREImageRocs() {
		return REImageRocs;
	}

	public void setREImageRocs(Integer REImageRocs) {
		this.REImageRocs = REImageRocs;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns a new string and leaves the url field unchanged. Example: "a/b" becomes
	 * "a/b?language=X" and "a/b?id=1" becomes "a/b?id=1&language=X".
	 */
	public String getShareUrlByAddLanguage() {
		String url = "";
		if (!TextUtils.isEmpty(this.url)) {
			// indexOf returns -1 when there is no '?', so the parameter starts a new query. A '?'
			// anywhere in the url, even after a '#', is treated as an existing query.
			if (this.url.indexOf("?") < 0) {
				url = this.url + "?" + "language=" + LanguageUtils.getLanguageStr();
			} else {
				url = this.url + "&" + "language=" + LanguageUtils.getLanguageStr();
			}
		} else {
			// A null url gives null and an empty url gives an empty string, with no parameter
			// added.
			url = this.url;
		}

		return url;
	}

	@Override
	public String toString() {
		return "ShareItem{" +
				"logo='" + logo + '\'' +
				", title='" + title + '\'' +
				", url='" + url + '\'' +
				", description='" + description + '\'' +
				", REImageRocs=" + REImageRocs +
				", have_wx_app='" + have_wx_app + '\'' +
				", wx_app_id='" + wx_app_id + '\'' +
				", wx_app_url='" + wx_app_url + '\'' +
				'}';
	}
}
