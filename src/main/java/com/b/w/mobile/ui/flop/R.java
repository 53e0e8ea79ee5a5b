package com.b.w.mobile.ui.flop;

public final class R {
    public static final class string {
        public static final int flopString1 = 2131689742;
    }

    public static final class layout {
        public static final int flopLayout1 = 2131427356;
        public static final int flopLayout2 = 2131427621;
        public static final int flopLayout3 = 2131427644;
    }

    public static final class id {
        public static final int flopId1 = 2131231111;
        public static final int flopId2 = 2131231260;
        public static final int flopId3 = 2131231427;
        public static final int flopId4 = 2131231428;
        public static final int flopId5 = 2131231560;
        public static final int flopId6 = 2131231561;
        public static final int flopId7 = 2131232687;
        public static final int flopId8 = 2131232866;
        public static final int flopId9 = 2131233021;
        public static final int flopId10 = 2131233022;
        public static final int flopId11 = 2131233023;
        public static final int flopId12 = 2131233578;
    }

    public static final class drawable {
        public static final int flopIcon1 = 2131165581;
        public static final int flopIcon2 = 2131165997;
        public static final int flopIcon3 = 2131165998;
        public static final int flopIcon4 = 2131165999;
    }
}
