package com.dalvarex.jjws;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int ipay_color_1=0x7f040002;
        public static final int ipay_color_10=0x7f04000c;
        public static final int ipay_color_11=0x7f04000d;
        public static final int ipay_color_12=0x7f04000e;
        public static final int ipay_color_12_1=0x7f04000f;
        public static final int ipay_color_12_2=0x7f040010;
        public static final int ipay_color_13=0x7f040011;
        public static final int ipay_color_13_1=0x7f040012;
        public static final int ipay_color_14=0x7f040013;
        public static final int ipay_color_2=0x7f040003;
        public static final int ipay_color_3=0x7f040004;
        public static final int ipay_color_4=0x7f040005;
        public static final int ipay_color_5=0x7f040006;
        public static final int ipay_color_6=0x7f040007;
        public static final int ipay_color_7=0x7f040008;
        public static final int ipay_color_8=0x7f040009;
        public static final int ipay_color_8_1=0x7f04000a;
        public static final int ipay_color_9=0x7f04000b;
        public static final int ipay_common_bg=0x7f040014;
        public static final int ipay_common_btn_callback=0x7f040015;
        public static final int ipay_common_btn_disable=0x7f040016;
        public static final int ipay_common_btn_normal=0x7f040017;
        public static final int ipay_common_btn_pressed=0x7f040018;
        public static final int transparent=0x7f040000;
        public static final int transparent_75=0x7f040001;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int ipay_common_btn_bg_color=0x7f020001;
        public static final int ipay_common_btn_text_color=0x7f020002;
        public static final int ipay_loading=0x7f020003;
        public static final int ipay_loading_img=0x7f020004;
    }
    public static final class id {
        public static final int b_negative_button=0x7f07000a;
        public static final int b_neutral_button=0x7f07000c;
        public static final int b_positive_button=0x7f07000e;
        public static final int btn_callback_cp=0x7f070001;
        public static final int btn_splitor=0x7f070008;
        public static final int btn_splitor_between_neg_and_neu=0x7f07000b;
        public static final int btn_splitor_between_neu_and_pos=0x7f07000d;
        public static final int ctv_checkbox=0x7f070006;
        public static final int dialog_msg=0x7f070011;
        public static final int dialog_msg_title=0x7f070010;
        public static final int fl_content=0x7f070003;
        public static final int ll_button_bar=0x7f070009;
        public static final int ll_message=0x7f070004;
        public static final int loading_progress_bar=0x7f07000f;
        public static final int lv_list=0x7f070007;
        public static final int tv_message=0x7f070005;
        public static final int tv_title=0x7f070002;
        public static final int webView=0x7f070000;
    }
    public static final class layout {
        public static final int fentenix_web=0x7f030000;
        public static final int ipay_layout_common_alert_dialog=0x7f030001;
        public static final int ipay_loading_dialog=0x7f030002;
    }
    public static final class string {
        public static final int IpayAppID=0x7f050000;
        public static final int TalkingDataAppKey=0x7f050001;
        public static final int app_name=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int dialog=0x7f060002;
    }
}
