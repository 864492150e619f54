package co.solbevex.app;

public final class R {
    private R() {
    }

    public static final class color {
        public static int bg_dark = 0x7f050031;
        public static int bg_card = 0x7f05002d;
        public static int bg_input = 0x7f050032;
        public static int bg_card_elevated = 0x7f05002e;
        public static int text_primary = 0x7f050321;
        public static int text_secondary = 0x7f050322;
        public static int drip_purple = 0x7f050072;
        public static int drip_purple_light = 0x7f050074;
        public static int drip_pink = 0x7f050071;
        public static int drip_fuchsia = 0x7f050070;
        public static int drip_purple_glow = 0x7f050073;
        public static int badge_drip_bg = 0x7f050026;
        public static int accent_gold = 0x7f05001a;
        public static int accent_emerald = 0x7f050019;
        public static int divider = 0x7f05006f;
        public static int bg_card_stroke = 0x7f05002f;
        public static int bg_card_stroke_active = 0x7f050030;
        public static int accent_whatsapp = 0x7f05001e;
        public static int accent_whatsapp_pressed = 0x7f05001f;
        public static int text_muted = 0x7f050320;
        public static int badge_drip_border = 0x7f050027;
        public static int badge_drip_text = 0x7f050028;
        public static int badge_pedido_bg = 0x7f050029;
        public static int badge_stock_bg = 0x7f05002b;
        public static int badge_stock_text = 0x7f05002c;
        public static int badge_pedido_text = 0x7f05002a;
        public static int colorPrimaryDark = 0x7f050044;
        public static int colorPrimary = 0x7f050043;
        public static int colorAccent = 0x7f050042;
        public static int accent_purple = 0x7f05001d;
        public static int border_subtle = 0x7f050033;
        public static int ic_launcher_background = 0x7f05007b;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 0x7f0700a6;
        public static int ic_search = 0x7f0700b2;
        public static int ic_shopping_bag = 0x7f0700b5;
        public static int ic_user = 0x7f0700b9;
        public static int ic_whatsapp = 0x7f0700ba;
        public static int ic_close = 0x7f0700a2;
        public static int ic_home = 0x7f0700a4;
        public static int ic_check = 0x7f07009f;
        public static int ic_zap_mini = 0x7f0700bb;
        public static int ic_encargos = 0x7f0700a3;
        public static int ic_package = 0x7f0700af;
        public static int ic_refresh = 0x7f0700b1;
        public static int ic_truck = 0x7f0700b8;
        public static int ic_launcher_foreground = 0x7f0700a7;
        public static int ic_shield_check = 0x7f0700b4;
        public static int ic_star_filled = 0x7f0700b7;
        public static int ic_pin = 0x7f0700b0;
        public static int ic_sparkle = 0x7f0700b6;
        public static int bg_category_chip = 0x7f070084;
        public static int bg_category_chip_active = 0x7f070085;
        public static int bg_chip_size = 0x7f070087;
        public static int bg_product_card = 0x7f070088;
        public static int bg_search_input = 0x7f070089;
        public static int bg_bottom_sheet = 0x7f070080;
        public static int solbevex_splash_clean = 0x7f070097;
        public static int bg_badge_counter = 0x7f07007a;
        public static int bg_badge_drip = 0x7f07007c;
        public static int bg_badge_discount = 0x7f07007b;
        public static int bg_badge_social = 0x7f07007e;
        public static int bg_btn_drip = 0x7f070081;
        public static int bg_btn_secondary = 0x7f070082;
        public static int bg_chip_category = 0x7f070086;
        public static int bg_banner_gradient = 0x7f07007f;
        public static int bg_btn_whatsapp = 0x7f070083;
        public static int bg_badge_separation = 0x7f07007d;
        public static int splash = 0x7f070105;

        private drawable() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f0f001c;
        public static int custom_url_scheme = 0x7f0f002f;
        public static int package_name = 0x7f0f009c;
        public static int title_activity_main = 0x7f0f00a9;

        private string() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_foreground = 0x7f0d0001;
        public static int ic_launcher_round = 0x7f0d0002;

        private mipmap() {
        }
    }

    public static final class style {
        public static int Theme_SolbeVex_Splash = 0x7f10022c;
        public static int DripBottomSheetDialogTheme = 0x7f100124;
        public static int AppTheme = 0x7f10000b;
        public static int DripBottomSheetStyle = 0x7f100125;
        public static int Theme_SolbeVex = 0x7f10022b;
        public static int AppTheme_NoActionBarLaunch = 0x7f10000c;

        private style() {
        }
    }

    public static final class id {
        public static int tvNavOrders = 0x7f08027b;
        public static int tvAccountUserName = 0x7f080253;
        public static int btnSubmitCustomOrder = 0x7f080084;
        public static int btnOpenWhatsAppOrder = 0x7f08007b;
        public static int tvQuantity = 0x7f080287;
        public static int tvSuccessMessage = 0x7f0802a0;
        public static int tvProductPrice = 0x7f080286;
        public static int btnToggleSearch = 0x7f080085;
        public static int layoutBoldQrContainer = 0x7f080137;
        public static int etCustomModel = 0x7f0800e6;
        public static int rvProducts = 0x7f0801de;
        public static int ivCheck = 0x7f080125;
        public static int progressBar = 0x7f0801cb;
        public static int tvCartPrice = 0x7f080269;
        public static int tvDepositTitle = 0x7f080273;
        public static int btnCloseOrders = 0x7f080071;
        public static int cardCity = 0x7f08008e;
        public static int btnPayDepositBold = 0x7f08007d;
        public static int appBarLayout = 0x7f080050;
        public static int tvNavCart = 0x7f080279;
        public static int tvResendCustomOtp = 0x7f080289;
        public static int btnExploreCatalog = 0x7f080075;
        public static int layoutCartContent = 0x7f080138;
        public static int layoutAccountLoggedOut = 0x7f080133;
        public static int etAccountCity = 0x7f0800df;
        public static int pbBoldQrLoading = 0x7f0801c0;
        public static int btnSheetClose = 0x7f080083;
        public static int tvCartName = 0x7f080268;
        public static int tvCartSize = 0x7f08026b;
        public static int tvEmptyOrdersMessage = 0x7f080275;
        public static int btnPaySeparationBold = 0x7f08007e;
        public static int btnCloseCustomModal = 0x7f08006f;
        public static int tvProductName = 0x7f080285;
        public static int navBtnOrders = 0x7f08018d;
        public static int tvReviewsCount = 0x7f08028b;
        public static int layoutStepOtp = 0x7f080141;
        public static int etCustomSize = 0x7f0800e9;
        public static int tvRating = 0x7f080288;
        public static int btnChangeCityBar = 0x7f08006a;
        public static int navBtnCart = 0x7f08018b;
        public static int tvAccountUserLocation = 0x7f080252;
        public static int btnCustomOpenWhatsApp = 0x7f080073;
        public static int layoutSearchBar = 0x7f08013f;
        public static int rvOrders = 0x7f0801dd;
        public static int btnVerifyCustomOtp = 0x7f080086;
        public static int tvOrderModalTitle = 0x7f08027d;
        public static int rootCoordinator = 0x7f0801d7;
        public static int btnFinishCustom = 0x7f080076;
        public static int ivProductImage = 0x7f08012a;
        public static int tvCategoryName = 0x7f08026d;
        public static int tvBrandBadge = 0x7f08025b;
        public static int ivCartThumb = 0x7f080124;
        public static int layoutCustomOtp = 0x7f08013b;
        public static int layoutCartEmpty = 0x7f080139;
        public static int layoutEmpty = 0x7f08013d;
        public static int layoutCustomSuccess = 0x7f08013c;
        public static int etSearch = 0x7f0800ee;
        public static int bottomDock = 0x7f08005f;
        public static int tvSuccessOrderId = 0x7f0802a1;
        public static int tvSizeLabel = 0x7f08029b;
        public static int btnClearSearch = 0x7f08006b;
        public static int btnMinus = 0x7f08007a;
        public static int etCustomOtpCode = 0x7f0800e8;
        public static int btnOrderWhatsAppStatus = 0x7f08007c;
        public static int layoutBoldPaidSuccess = 0x7f080136;
        public static int navBtnSearch = 0x7f08018e;
        public static int tvSubtotal = 0x7f08029f;
        public static int layoutStepCustomer = 0x7f080140;
        public static int btnAccountLogout = 0x7f080064;
        public static int btnCartAction = 0x7f080069;
        public static int btnFinishOrder = 0x7f080077;
        public static int tvAuthUserNotice = 0x7f080255;
        public static int tvShippingCost = 0x7f080299;
        public static int layoutCustomForm = 0x7f08013a;
        public static int navBtnWhatsApp = 0x7f08018f;
        public static int cardDepositBox = 0x7f08008f;
        public static int btnCloseAccount = 0x7f08006c;
        public static int etAccountOtpCode = 0x7f0800e1;
        public static int etOtpCode = 0x7f0800ed;
        public static int layoutAccountLoggedIn = 0x7f080132;
        public static int tvAccountResendOtp = 0x7f080250;
        public static int etCustomerPhone = 0x7f0800ec;
        public static int layoutAccountForm = 0x7f080131;
        public static int tvCityName = 0x7f08026f;
        public static int btnAddToCart = 0x7f080068;
        public static int etCustomCustomerName = 0x7f0800e4;
        public static int ivSheetImage = 0x7f08012b;
        public static int rvCartItems = 0x7f0801da;
        public static int tvSheetRating = 0x7f080294;
        public static int pbOrdersLoading = 0x7f0801c2;
        public static int layoutAuthUserBanner = 0x7f080135;
        public static int layoutStepSuccess = 0x7f080142;
        public static int swipeRefresh = 0x7f08021d;
        public static int tvSheetSales = 0x7f080296;
        public static int tvAccountUserPhone = 0x7f080254;
        public static int tvCartShippingFee = 0x7f08026a;
        public static int btnResetFilters = 0x7f080082;
        public static int navBtnHome = 0x7f08018c;
        public static int btnContinueToOtp = 0x7f080072;
        public static int btnCloseCart = 0x7f08006d;
        public static int tvCartCountSubtitle = 0x7f080266;
        public static int tvSheetSocialBadge = 0x7f080297;
        public static int btnAccountViewOrders = 0x7f080067;
        public static int btnVerifyOtpAndSubmit = 0x7f080087;
        public static int layoutEmptyOrders = 0x7f08013e;
        public static int ivNavHome = 0x7f080127;
        public static int btnAccountSendOtp = 0x7f080065;
        public static int btnPlus = 0x7f08007f;
        public static int etAccountPhone = 0x7f0800e2;
        public static int tvOrdersUserPhone = 0x7f080282;
        public static int tvOrderSummaryTotal = 0x7f080280;
        public static int tvBoldQrInstruction = 0x7f080258;
        public static int tvBottomCartBadge = 0x7f08025a;
        public static int tvBoldRealtimeStatus = 0x7f080259;
        public static int btnQuickOrder = 0x7f080080;
        public static int llPriceRow = 0x7f08014c;
        public static int ivSplash = 0x7f08012c;
        public static int etAccountName = 0x7f0800e0;
        public static int tvOtpInstruction = 0x7f080284;
        public static int etCustomNotes = 0x7f0800e7;
        public static int tvCardOrderDate = 0x7f08025e;
        public static int tvDepositStatusLabel = 0x7f080272;
        public static int tvHeaderCartBadge = 0x7f080276;
        public static int tvLabelSeparation = 0x7f080278;
        public static int pbAccountLoading = 0x7f0801bf;
        public static int layoutAccountOtp = 0x7f080134;
        public static int tvSheetTitle = 0x7f080298;
        public static int llSheetSocialProof = 0x7f08014d;
        public static int btnRemoveCartItem = 0x7f080081;
        public static int tvBalanceDueAmount = 0x7f080256;
        public static int btnViewOrderDetails = 0x7f080088;
        public static int tvAccountSubtitle = 0x7f080251;
        public static int btnCloseCity = 0x7f08006e;
        public static int rvSizes = 0x7f0801df;
        public static int cardProduct = 0x7f080090;
        public static int btnAccountVerifyOtp = 0x7f080066;
        public static int tvCartTotalAmount = 0x7f08026c;
        public static int pbCustomLoading = 0x7f0801c1;
        public static int tvSheetPrice = 0x7f080293;
        public static int ivAccountAvatar = 0x7f080122;
        public static int tvStockBadge = 0x7f08029e;
        public static int ivNavCart = 0x7f080126;
        public static int tvCardBalanceDue = 0x7f08025d;
        public static int tvSheetReviews = 0x7f080295;
        public static int tvHeaderCityInfo = 0x7f080277;
        public static int tvCardOrderStatusBadge = 0x7f080260;
        public static int tvOriginalPrice = 0x7f080283;
        public static int tvResendOtp = 0x7f08028a;
        public static int tvCustomSuccessMessage = 0x7f080271;
        public static int rvCities = 0x7f0801dc;
        public static int tvDiscountBadge = 0x7f080274;
        public static int tvAccountOtpInstruction = 0x7f08024f;
        public static int tvSeparationAmount = 0x7f08028d;
        public static int tvCityDeliveryTime = 0x7f08026e;
        public static int tvSheetOriginalPrice = 0x7f080292;
        public static int etCustomerAddress = 0x7f0800ea;
        public static int ivBoldQrCode = 0x7f080123;
        public static int tvSocialBadge = 0x7f08029d;
        public static int pbOtpLoading = 0x7f0801c3;
        public static int btnHeaderAccount = 0x7f080078;
        public static int tvShippingTotal = 0x7f08029a;
        public static int ivNavSearch = 0x7f080129;
        public static int btnCustomOrderSheet = 0x7f080074;
        public static int etCustomCustomerPhone = 0x7f0800e5;
        public static int cardChangeCity = 0x7f08008d;
        public static int tvCartCityName = 0x7f080265;
        public static int tvBoldPaidSummary = 0x7f080257;
        public static int etCustomerName = 0x7f0800eb;
        public static int tvSizesAvailable = 0x7f08029c;
        public static int btnCloseOrderModal = 0x7f080070;
        public static int llOrderItemsContainer = 0x7f08014b;
        public static int btnHeaderCart = 0x7f080079;
        public static int tvSeparationBreakdown = 0x7f08028e;
        public static int rvCategories = 0x7f0801db;
        public static int tvOrdersSubtitle = 0x7f080281;
        public static int tvCustomOtpInstruction = 0x7f080270;
        public static int tvCartHeader = 0x7f080267;
        public static int etCustomCustomerCity = 0x7f0800e3;
        public static int tvSeparationNotice = 0x7f08028f;
        public static int tvCardOrderId = 0x7f08025f;
        public static int tvOrderSummaryCity = 0x7f08027f;
        public static int tvNavSearch = 0x7f08027c;
        public static int tvSheetDiscountBadge = 0x7f080291;
        public static int tvNavHome = 0x7f08027a;
        public static int tvCardAddress = 0x7f08025c;
        public static int tvCardShippingCost = 0x7f080261;
        public static int tvCardTotal = 0x7f080263;
        public static int tvOrderSummaryBreakdown = 0x7f08027e;
        public static int ivNavOrders = 0x7f080128;
        public static int tvSheetBrand = 0x7f080290;
        public static int llSocialProof = 0x7f08014e;
        public static int tvCardSubtotal = 0x7f080262;
        public static int tvCartCityInfo = 0x7f080264;
        public static int tvSalesCount = 0x7f08028c;

        private id() {
        }
    }

    public static final class layout {
        public static int item_order_card = 0x7f0b003a;
        public static int dialog_custom_order = 0x7f0b0034;
        public static int item_category_chip = 0x7f0b0038;
        public static int bottom_sheet_cart = 0x7f0b001f;
        public static int item_product = 0x7f0b003b;
        public static int item_size_chip = 0x7f0b003c;
        public static int bottom_sheet_product_detail = 0x7f0b0023;
        public static int bottom_sheet_order_verification = 0x7f0b0021;
        public static int bottom_sheet_orders = 0x7f0b0022;
        public static int bottom_sheet_account = 0x7f0b001e;
        public static int item_city = 0x7f0b0039;
        public static int item_cart_item = 0x7f0b0037;
        public static int activity_splash = 0x7f0b001d;
        public static int bottom_sheet_city_selector = 0x7f0b0020;
        public static int activity_main = 0x7f0b001c;

        private layout() {
        }
    }

    public static final class xml {
        public static int config = 0x7f120000;
        public static int data_extraction_rules = 0x7f120001;
        public static int file_paths = 0x7f120002;
        public static int network_security_config = 0x7f120003;

        private xml() {
        }
    }
}
