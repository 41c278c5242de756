/*
 * Contract for the rent-and-sell menu: each Presenter method pairs with a View method that opens
 * the rent, sell, parking or sent-history screen.
 */
package contract;

import thwy.cust.android.ui.Base.BaseView;

/**
 * 房屋租售菜单的契约
 */
public interface LeaseMenuContract {
    interface View extends BaseView {
        void initListener();

        void toLeaseRentActivity();

        void toLeaseSellActivity();

        void toLeaseParkingLotActivity();

        void toLeaseHouseSendHistoryActivity();
    }

    interface Presenter {
        void initListener();

        void toRentActivity();

        void toSellActivity();

        void toParkingLotActivity();

        void toSendHistoryActivity();
    }
}
