/*
 * Groups small enums used as shared type and state values across the app; two of them also carry
 * an explicit int code per constant.
 */
package com.solledex.wallasports.utils;

public class Enums {

    public enum WalkThroughType {
        MainPage,
        Menu,
        ItemPage
    }

    public enum UploadFileType {
        Image,
        Video
    }

    public enum WebViewType {
        Regular,
        Fab,
        Fab_No_Header,
        Title
    }

    /**
     * Carries an int code beside each constant: Fail is -1 and Success is 0.
     */
    public enum ListenerStatus {
        Fail(-1),
        Success(0);

        private int mstatus;

        private ListenerStatus(int status) {
            this.mstatus = status;
        }

        public int getIntListenerStatus() {
            return mstatus;
        }
    }

    /**
     * The codes 0 to 7 equal the current ordinals but are set explicitly, so reordering the
     * constants changes ordinal() while getIntListenerSource keeps returning the same number.
     */
    public enum ListenerSource {
        Verticals(0),
        Images(1),
        Weather(2),
        MainPageData(3),
        WeatherCityList(4),
        Sponsorship(5),
        AstrologyZodiacList(6),
        AstrologyZodiac(7);

        private int msource;

        private ListenerSource(int source) {
            this.msource = source;
        }

        public int getIntListenerSource() {
            return msource;
        }
    }

    public enum VerticalSummaryType {
        Vertical,
        MenuItem,
        SettingsItem
    }

    public enum SubMenuState {
        SubverticalsOpen,
        SubverticalsClosed,
        SubverticalsOpening,
        SubverticalsClosing
    }
}
