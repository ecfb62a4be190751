/*
 * A mutable holder for whether status bar icons and text are dark; BaseActivity builds one from
 * isDarkStatusBar and applies it through the window insets controller.
 */
package com.dorlalio.library.base.base;

/**
 * 状态栏配置：darkFont 为 true 时状态栏文字与图标为深色（用于浅色背景）。
 */
public class StatusBarConfig {

    private boolean darkFont;

    public StatusBarConfig() {
    }

    public StatusBarConfig(boolean darkFont) {
        this.darkFont = darkFont;
    }

    public boolean isDarkFont() {
        return darkFont;
    }

    public void setDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
    }
}
