/*
 * Forwards each call from the lease menu screen straight to the matching view method, holding no
 * state besides the view; the rent, sale, parking and publish history navigation happens entirely
 * in the view.
 */
package presenter;

import contract.LeaseMenuContract;

public class LeaseMenuPresenter implements LeaseMenuContract.Presenter{

    private LeaseMenuContract.View view;

    public LeaseMenuPresenter(LeaseMenuContract.View view) {
        this.view = view;
    }

    @Override
    public void initListener() {
        view.initListener();
    }

    @Override
    public void toRentActivity() {
        view.toLeaseRentActivity();
    }

    @Override
    public void toSellActivity() {
        view.toLeaseSellActivity();
    }

    @Override
    public void toParkingLotActivity() {
        view.toLeaseParkingLotActivity();
    }

    @Override
    public void toSendHistoryActivity() {
        view.toLeaseHouseSendHistoryActivity();
    }
}
