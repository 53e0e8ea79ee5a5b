package com.b.w.mobile.ui.crossword;

public final class R {
    public static final class color {
        public static final int colorItem01=0x7f050077;
        public static final int colorItem02=0x7f050078;
    }
    public static final class drawable {
        public static final int drawableItem01=0x7f07017e;
        public static final int drawableItem02=0x7f07017f;
        public static final int drawableItem03=0x7f070180;
        public static final int drawableItem04=0x7f070181;
        public static final int drawableItem05=0x7f070182;
        public static final int drawableItem06=0x7f070183;
        public static final int drawableItem07=0x7f070184;
        public static final int drawableItem08=0x7f070185;
        public static final int drawableItem09=0x7f070186;
        public static final int drawableItem10=0x7f07025e;
        public static final int drawableItem11=0x7f07025f;
        public static final int drawableItem12=0x7f070260;
        public static final int drawableItem13=0x7f070312;
        public static final int drawableItem14=0x7f070313;
        public static final int drawableItem15=0x7f070314;
        public static final int drawableItem16=0x7f070315;
        public static final int drawableItem17=0x7f070316;
        public static final int drawableItem18=0x7f070317;
        public static final int drawableItem19=0x7f070318;
    }
    public static final class id {
        public static final int idItem01=0x7f0801bd;
        public static final int idItem02=0x7f0801be;
        public static final int idItem03=0x7f0801bf;
        public static final int idItem04=0x7f08025d;
        public static final int idItem05=0x7f08025e;
        public static final int idItem06=0x7f08025f;
        public static final int idItem07=0x7f080260;
        public static final int idItem08=0x7f080261;
        public static final int idItem09=0x7f080262;
        public static final int idItem10=0x7f080263;
        public static final int idItem11=0x7f080264;
        public static final int idItem12=0x7f080265;
        public static final int idItem13=0x7f080266;
        public static final int idItem14=0x7f0802f8;
        public static final int idItem15=0x7f08033b;
        public static final int idItem16=0x7f08033c;
        public static final int idItem17=0x7f08033d;
        public static final int idItem18=0x7f08033e;
        public static final int idItem19=0x7f0806dc;
        public static final int idItem20=0x7f0807ab;
        public static final int idItem21=0x7f0807ac;
        public static final int idItem22=0x7f0808df;
        public static final int idItem23=0x7f0808e0;
        public static final int idItem24=0x7f0808e1;
        public static final int idItem25=0x7f0808e2;
        public static final int idItem26=0x7f0808e3;
        public static final int idItem27=0x7f0808e4;
        public static final int idItem28=0x7f0808e5;
        public static final int idItem29=0x7f0808e6;
        public static final int idItem30=0x7f080b29;
    }
    public static final class layout {
        public static final int layoutItem01=0x7f0b0123;
        public static final int layoutItem02=0x7f0b0139;
        public static final int layoutItem03=0x7f0b013a;
    }
    public static final class string {
        public static final int stringItem01=0x7f0f0101;
        public static final int stringItem02=0x7f0f0102;
        public static final int stringItem03=0x7f0f0103;
        public static final int stringItem04=0x7f0f0104;
        public static final int stringItem05=0x7f0f0105;
    }
}
