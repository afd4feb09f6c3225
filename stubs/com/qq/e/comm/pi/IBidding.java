// Stand-in for the GDT/YLH ad SDK's IBidding: the price of a loaded ad and the bidding result the
// app reports back. The placeholder ads carry no price (0); the results are only kept.
package com.qq.e.comm.pi;

public interface IBidding {
    int getECPM();

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String winnerId);
}
