package com.app.mob.ui.noviceaward;

public final class R {

    public static final class layout {
        public static final int layoutRes01 = 2131427370;
        public static final int layoutRes02 = 2131427578;
        public static final int layoutRes03 = 2131427579;
        public static final int layoutRes04 = 2131427580;
        public static final int layoutRes05 = 2131427600;
        public static final int layoutRes06 = 2131427601;
        public static final int layoutRes07 = 2131427653;
        public static final int layoutRes08 = 2131427654;
        public static final int layoutRes09 = 2131427655;
        public static final int layoutRes10 = 2131427656;
        public static final int layoutRes11 = 2131427657;
    }

    public static final class id {
        public static final int idRes24 = 2131232417;
        public static final int idRes25 = 2131232624;
        public static final int idRes26 = 2131232625;
        public static final int idRes27 = 2131232693;
        public static final int idRes28 = 2131232694;
        public static final int idRes29 = 2131232695;
        public static final int idRes30 = 2131232696;
        public static final int idRes31 = 2131232697;

        public static final int idRes32 = 2131233066;
        public static final int idRes33 = 2131233067;
        public static final int idRes34 = 2131233068;
        public static final int idRes35 = 2131233069;
        public static final int idRes36 = 2131233070;
        public static final int idRes37 = 2131233071;
        public static final int idRes38 = 2131233072;

        public static final int idRes39 = 2131233073;
        public static final int idRes40 = 2131233074;
        public static final int idRes41 = 2131233075;
        public static final int idRes42 = 2131233076;
        public static final int idRes43 = 2131233077;
        public static final int idRes44 = 2131233078;
        public static final int idRes45 = 2131233079;
        public static final int idRes46 = 2131233080;
        public static final int idRes47 = 2131233081;
        public static final int idRes48 = 2131233082;
        public static final int idRes49 = 2131233083;
        public static final int idRes50 = 2131233084;
        public static final int idRes51 = 2131233085;
        public static final int idRes52 = 2131233086;
        public static final int idRes53 = 2131233087;
        public static final int idRes54 = 2131233088;
        public static final int idRes55 = 2131233182;
        public static final int idRes56 = 2131233184;

        public static final int idRes57 = 2131233584;
        public static final int idRes58 = 2131233585;
        public static final int idRes59 = 2131233586;
        public static final int idRes60 = 2131233587;
        public static final int idRes61 = 2131233588;
        public static final int idRes62 = 2131233589;




        public static final int idRes01 = 2131231181;
        public static final int idRes02 = 2131231182;
        public static final int idRes03 = 2131231272;
        public static final int idRes04 = 2131231605;
        public static final int idRes05 = 2131231606;
        public static final int idRes06 = 2131231607;
        public static final int idRes07 = 2131231608;
        public static final int idRes08 = 2131231609;
        public static final int idRes09 = 2131231610;
        public static final int idRes10 = 2131231611;
        public static final int idRes11 = 2131231612;
        public static final int idRes12 = 2131231613;
        public static final int idRes13 = 2131231614;
        public static final int idRes14 = 2131231615;
        public static final int idRes15 = 2131231616;
        public static final int idRes16 = 2131231617;
        public static final int idRes17 = 2131231618;
        public static final int idRes18 = 2131231619;
        public static final int idRes19 = 2131231620;
        public static final int idRes20 = 2131231621;
        public static final int idRes21 = 2131231676;
        public static final int idRes22 = 2131231677;
        public static final int idRes23 = 2131231678;
    }

    public static final class drawable {
        public static final int drawableRes01 = 2131165630;
        public static final int drawableRes02 = 2131165631;
        public static final int drawableRes03 = 2131165632;
        public static final int drawableRes04 = 2131165633;
        public static final int drawableRes05 = 2131165634;
        public static final int drawableRes06 = 2131165635;
        public static final int drawableRes07 = 2131165636;
        public static final int drawableRes08 = 2131165637;
        public static final int drawableRes09 = 2131165700;
        public static final int drawableRes10 = 2131165822;
        public static final int drawableRes11 = 2131165823;
        public static final int drawableRes12 = 2131165824;
        public static final int drawableRes13 = 2131165825;
        public static final int drawableRes14 = 2131165826;
        public static final int drawableRes15 = 2131166121;
        public static final int drawableRes16 = 2131166122;
        public static final int drawableRes17 = 2131166123;
        public static final int drawableRes18 = 2131166124;
        public static final int drawableRes19 = 2131166125;
        public static final int drawableRes20 = 2131166126;
        public static final int drawableRes21 = 2131166127;
        public static final int drawableRes22 = 2131166128;
        public static final int drawableRes23 = 2131166129;
        public static final int drawableRes24 = 2131166130;
        public static final int drawableRes25 = 2131166131;
        public static final int drawableRes26 = 2131166132;
        public static final int drawableRes27 = 2131166133;
        public static final int drawableRes28 = 2131166134;
        public static final int drawableRes29 = 2131166135;
        public static final int drawableRes30 = 2131166136;
        public static final int drawableRes31 = 2131166137;
        public static final int drawableRes32 = 2131166138;
        public static final int drawableRes33 = 2131166139;
        public static final int drawableRes34 = 2131166216;
        public static final int drawableRes35 = 2131166602;
        public static final int drawableRes36 = 2131166603;
        public static final int drawableRes37 = 2131166604;
        public static final int drawableRes38 = 2131166605;
        public static final int drawableRes39 = 2131166606;
    }

    public static final class string {
        public static final int stringRes01 = 2131689956;
        public static final int stringRes02 = 2131689957;
        public static final int stringRes03 = 2131689958;
        public static final int stringRes04 = 2131689959;
        public static final int stringRes05 = 2131689960;
        public static final int stringRes06 = 2131689961;
        public static final int stringRes07 = 2131689962;
        public static final int stringRes08 = 2131689963;
        public static final int stringRes09 = 2131689964;
        public static final int stringRes10 = 2131689965;
        public static final int stringRes11 = 2131689966;
        public static final int stringRes12 = 2131689967;
        public static final int stringRes13 = 2131689968;
        public static final int stringRes14 = 2131689969;
        public static final int stringRes15 = 2131689970;
        public static final int stringRes16 = 2131689971;
        public static final int stringRes17 = 2131689972;
        public static final int stringRes18 = 2131689973;
        public static final int stringRes19 = 2131689974;
        public static final int stringRes20 = 2131689975;
        public static final int stringRes21 = 2131689976;
        public static final int stringRes22 = 2131689977;
        public static final int stringRes23 = 2131689978;
        public static final int stringRes24 = 2131689979;
        public static final int stringRes25 = 2131689980;
    }

}
