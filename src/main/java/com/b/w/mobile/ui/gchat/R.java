package com.b.w.mobile.ui.gchat;

public final class R {
    public static final class string {
        public static final int gchatString1 = 2131689719;
        public static final int gchatString2 = 2131689743;
        public static final int gchatString3 = 2131689744;
    }

    public static final class layout {
        public static final int gchatLayout1 = 2131427377;
        public static final int gchatLayout2 = 2131427626;
        public static final int gchatLayout3 = 2131427661;
        public static final int gchatLayout4 = 2131427662;
    }

    public static final class id {
        public static final int gchatId1 = 2131231534;
        public static final int gchatId2 = 2131231535;
        public static final int gchatId3 = 2131231536;
        public static final int gchatId4 = 2131231537;
        public static final int gchatId5 = 2131231565;
        public static final int gchatId6 = 2131231566;
        public static final int gchatId7 = 2131232458;
        public static final int gchatId8 = 2131232682;
        public static final int gchatId9 = 2131232688;
        public static final int gchatId10 = 2131232979;
        public static final int gchatId11 = 2131232980;
        public static final int gchatId12 = 2131232981;
        public static final int gchatId13 = 2131233027;
        public static final int gchatId14 = 2131233028;
        public static final int gchatId15 = 2131233029;
        public static final int gchatId16 = 2131233575;
    }

    public static final class drawable {
        public static final int gchatIcon1 = 2131165558;
        public static final int gchatIcon2 = 2131165559;
        public static final int gchatIcon3 = 2131165560;
        public static final int gchatIcon4 = 2131165954;
        public static final int gchatIcon5 = 2131165955;
        public static final int gchatIcon6 = 2131166000;
        public static final int gchatIcon7 = 2131166208;
        public static final int gchatIcon8 = 2131166209;
        public static final int gchatIcon9 = 2131166210;
    }

    public static final class color {
        public static final int gchatColor1 = 2131034195;
    }
}
