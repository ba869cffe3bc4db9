package com.view.lib.kchartlib;

public final class R {
    public static final class attr {
        public static int kc_background_color = 2130969357;
        public static int kc_candle_line_width = 2130969358;
        public static int kc_candle_solid = 2130969359;
        public static int kc_candle_width = 2130969360;
        public static int kc_d_color = 2130969361;
        public static int kc_dea_color = 2130969362;
        public static int kc_dif_color = 2130969363;
        public static int kc_dn_color = 2130969364;
        public static int kc_grid_line_color = 2130969365;
        public static int kc_grid_line_width = 2130969366;
        public static int kc_j_color = 2130969367;
        public static int kc_k_color = 2130969368;
        public static int kc_line_width = 2130969369;
        public static int kc_ma10_color = 2130969370;
        public static int kc_ma20_color = 2130969371;
        public static int kc_ma5_color = 2130969372;
        public static int kc_macd_color = 2130969373;
        public static int kc_macd_width = 2130969374;
        public static int kc_mb_color = 2130969375;
        public static int kc_point_width = 2130969376;
        public static int kc_ris3_color = 2130969377;
        public static int kc_rsi1_color = 2130969378;
        public static int kc_rsi2_color = 2130969379;
        public static int kc_selected_line_color = 2130969380;
        public static int kc_selected_line_width = 2130969381;
        public static int kc_selector_background_color = 2130969382;
        public static int kc_selector_text_size = 2130969383;
        public static int kc_tab_background_color = 2130969384;
        public static int kc_tab_indicator_color = 2130969385;
        public static int kc_tab_text_color = 2130969386;
        public static int kc_text_color = 2130969387;
        public static int kc_text_size = 2130969388;
        public static int kc_up_color = 2130969389;

        private attr() {
        }
    }

    public static final class color {
        public static int chart_background = 2131099708;
        public static int chart_green = 2131099709;
        public static int chart_grid_line = 2131099710;
        public static int chart_ma10 = 2131099711;
        public static int chart_ma20 = 2131099712;
        public static int chart_ma5 = 2131099713;
        public static int chart_red = 2131099714;
        public static int chart_selector = 2131099717;
        public static int chart_tab_background = 2131099718;
        public static int chart_tab_indicator = 2131099719;
        public static int chart_text = 2131099720;
        public static int chart_white = 2131099721;
        public static int colorAccent = 2131099723;
        public static int colorPrimary = 2131099724;
        public static int colorPrimaryDark = 2131099725;
        public static int tab_text_color_selector = 2131100328;

        private color() {
        }
    }

    public static final class dimen {
        public static int chart_bottom_padding = 2131165274;
        public static int chart_candle_line_width = 2131165275;
        public static int chart_candle_width = 2131165276;
        public static int chart_grid_line_width = 2131165277;
        public static int chart_line_width = 2131165278;
        public static int chart_point_width = 2131165280;
        public static int chart_selector_text_size = 2131165281;
        public static int chart_text_size = 2131165282;
        public static int chart_top_padding = 2131165283;

        private dimen() {
        }
    }

    public static final class font {
        public static int roboto_normal = 2131296259;

        private font() {
        }
    }

    public static final class id {
        public static int indicator = 2131362365;
        public static int ll_container = 2131362877;
        public static int tab_text = 2131363236;
        public static int tv_fullScreen = 2131363690;

        private id() {
        }
    }

    public static final class layout {
        public static int item_tab = 2131558748;
        public static int layout_tab = 2131558769;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int icon_chart_mf = 2131624429;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131820578;

        private string() {
        }
    }

    public static final class styleable {
        public static int KChartLineView_kc_background_color;
        public static int KChartLineView_kc_candle_line_width = 1;
        public static int KChartLineView_kc_candle_solid = 2;
        public static int KChartLineView_kc_candle_width = 3;
        public static int KChartLineView_kc_d_color = 4;
        public static int KChartLineView_kc_dea_color = 5;
        public static int KChartLineView_kc_dif_color = 6;
        public static int KChartLineView_kc_dn_color = 7;
        public static int KChartLineView_kc_grid_line_color = 8;
        public static int KChartLineView_kc_grid_line_width = 9;
        public static int KChartLineView_kc_j_color = 10;
        public static int KChartLineView_kc_k_color = 11;
        public static int KChartLineView_kc_line_width = 12;
        public static int KChartLineView_kc_ma10_color = 13;
        public static int KChartLineView_kc_ma20_color = 14;
        public static int KChartLineView_kc_ma5_color = 15;
        public static int KChartLineView_kc_macd_color = 16;
        public static int KChartLineView_kc_macd_width = 17;
        public static int KChartLineView_kc_mb_color = 18;
        public static int KChartLineView_kc_point_width = 19;
        public static int KChartLineView_kc_ris3_color = 20;
        public static int KChartLineView_kc_rsi1_color = 21;
        public static int KChartLineView_kc_rsi2_color = 22;
        public static int KChartLineView_kc_selected_line_color = 23;
        public static int KChartLineView_kc_selected_line_width = 24;
        public static int KChartLineView_kc_selector_background_color = 25;
        public static int KChartLineView_kc_selector_text_size = 26;
        public static int KChartLineView_kc_tab_background_color = 27;
        public static int KChartLineView_kc_tab_indicator_color = 28;
        public static int KChartLineView_kc_tab_text_color = 29;
        public static int KChartLineView_kc_text_color = 30;
        public static int KChartLineView_kc_text_size = 31;
        public static int KChartLineView_kc_up_color = 32;
        public static int[] KChartLineView= {
            attr.kc_background_color, attr.kc_candle_line_width, attr.kc_candle_solid, attr.kc_candle_width, attr.kc_d_color, attr.kc_dea_color, attr.kc_dif_color,
            attr.kc_dn_color, attr.kc_grid_line_color, attr.kc_grid_line_width, attr.kc_j_color, attr.kc_k_color, attr.kc_line_width, attr.kc_ma10_color, attr.kc_ma20_color,
            attr.kc_ma5_color, attr.kc_macd_color, attr.kc_macd_width, attr.kc_mb_color, attr.kc_point_width, attr.kc_ris3_color, attr.kc_rsi1_color, attr.kc_rsi2_color,
            attr.kc_selected_line_color, attr.kc_selected_line_width, attr.kc_selector_background_color, attr.kc_selector_text_size, attr.kc_tab_background_color,
            attr.kc_tab_indicator_color, attr.kc_tab_text_color, attr.kc_text_color, attr.kc_text_size, attr.kc_up_color
        };

        private styleable() {
        }
    }
}
