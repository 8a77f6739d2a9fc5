package com.alvoria.company11;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int ssdk_auth_title_back=0x7f020002;
        public static final int ssdk_back_arr=0x7f020003;
        public static final int ssdk_logo=0x7f020004;
        public static final int ssdk_title_div=0x7f020005;
    }
    public static final class string {
        public static final int app_name=0x7f030020;
        public static final int douban=0x7f030015;
        public static final int dropbox=0x7f03001f;
        public static final int email=0x7f030010;
        public static final int evernote=0x7f030017;
        public static final int facebook=0x7f03000c;
        public static final int flickr=0x7f03001d;
        public static final int foursquare=0x7f03001a;
        public static final int google_plus_client_inavailable=0x7f030004;
        public static final int googleplus=0x7f030019;
        public static final int kaixin=0x7f03000f;
        public static final int linkedin=0x7f030018;
        public static final int neteasemicroblog=0x7f030014;
        public static final int pinterest=0x7f03001c;
        public static final int pinterest_client_inavailable=0x7f030006;
        public static final int qq=0x7f03001b;
        public static final int qq_client_inavailable=0x7f030005;
        public static final int qzone=0x7f030009;
        public static final int renren=0x7f03000e;
        public static final int shortmessage=0x7f030011;
        public static final int sinaweibo=0x7f030007;
        public static final int sohumicroblog=0x7f030012;
        public static final int sohusuishenkan=0x7f030013;
        public static final int tencentweibo=0x7f030008;
        public static final int tumblr=0x7f03001e;
        public static final int twitter=0x7f03000d;
        public static final int website=0x7f030001;
        public static final int wechat=0x7f03000a;
        public static final int wechat_client_inavailable=0x7f030003;
        public static final int wechatmoments=0x7f03000b;
        public static final int weibo_oauth_regiseter=0x7f030000;
        public static final int weibo_upload_content=0x7f030002;
        public static final int youdao=0x7f030016;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f040000;
        public static final int AppTheme=0x7f040001;
    }
}
