package com.b.w.mobile.ui.pwheel;

public final class R {
    public static final class color {
		public static final int colorSlot1 = 2131034882;
		public static final int colorSlot2 = 2131034883;
		public static final int colorSlot3 = 2131034884;
    }
    public static final class drawable {
		 public static final int drawableSlot1 = 2131165668;
		 public static final int drawableSlot2 = 2131165669;
		 public static final int drawableSlot3 = 2131165670;
		 public static final int drawableSlot4 = 2131165671;
		 public static final int drawableSlot5 = 2131165840;
		 public static final int drawableSlot6 = 2131165841;
		 public static final int drawableSlot7 = 2131165842;
		 public static final int drawableSlot8 = 2131166163;
		 public static final int drawableSlot9 = 2131166164;
		 public static final int drawableSlot10 = 2131166165;
		 public static final int drawableSlot11 = 2131166166;
		 public static final int drawableSlot12 = 2131166167;
		 public static final int drawableSlot13 = 2131166168;
		 public static final int drawableSlot14 = 2131166169;
		 public static final int drawableSlot15 = 2131166170;
		 public static final int drawableSlot16 = 2131166171;
    }
    public static final class id {
		 public static final int idSlot1 = 2131231259;
		 public static final int idSlot2 = 2131231280;
		 public static final int idSlot3 = 2131231439;
		 public static final int idSlot4 = 2131231649;
		 public static final int idSlot5 = 2131231650;
		 public static final int idSlot6 = 2131231651;
		 public static final int idSlot7 = 2131231652;
		 public static final int idSlot8 = 2131231653;
		 public static final int idSlot9 = 2131231654;
		 public static final int idSlot10 = 2131231655;
		 public static final int idSlot11 = 2131231656;
		 public static final int idSlot12 = 2131231657;
		 public static final int idSlot13 = 2131232479;
		 public static final int idSlot14 = 2131232698;
		 public static final int idSlot15 = 2131233150;
		 public static final int idSlot16 = 2131233151;
		 public static final int idSlot17 = 2131233152;
		 public static final int idSlot18 = 2131233576;
    }
    public static final class layout {
		 public static final int layoutSlot1 = 2131427623;
		 public static final int layoutSlot2 = 2131427658;
    }
    public static final class string {
		public static final int  stringSlot1 = 2131690101;
		public static final int  stringSlot2 = 2131690102;
		public static final int  stringSlot3 = 2131690103;
		public static final int  stringSlot4 = 2131690104;
		public static final int  stringSlot5 = 2131690105;
    }
}
