// Stand-in for NewbieGuide's HighlightOptions (com.app.hubert.guide), not served here.
package com.app.hubert.guide.model;

import com.app.hubert.guide.listener.OnHighlightDrewListener;

public class HighlightOptions {

    final OnHighlightDrewListener onHighlightDrewListener;

    private HighlightOptions(OnHighlightDrewListener listener) {
        onHighlightDrewListener = listener;
    }

    public static class Builder {
        private OnHighlightDrewListener listener;

        public Builder setOnHighlightDrewListener(OnHighlightDrewListener listener) {
            this.listener = listener;
            return this;
        }

        public HighlightOptions build() {
            return new HighlightOptions(listener);
        }
    }
}
