/*
 * A timer task that, when ping is enabled in its SdkConfig, measures UDP round-trip time to the
 * configured host and port and files the cost in GSDKSystem's shared ping lists. Each probe sends
 * a 4-byte little-endian sequence number followed by "A". It then waits up to 3 seconds for a
 * reply that echoes that number followed by "B". Every run's cost also goes to allPingList.
 */
package com.tencent.gsdk.api;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.TimerTask;

import com.tencent.gsdk.utils.Logger;

/**
 * 定时向目标主机端口发包
 */
final class SocketPingTask extends TimerTask {

    private String host;
    private int port;
    private int pingEnabled;

    public SocketPingTask(SdkConfig config) {
        this.host = config.pingHost;
        this.port = config.pingPort;
        this.pingEnabled = config.pingEnabled;
    }

    @Override
    public final void run() {
        if (pingEnabled == 1) {
            // A cost of 0 means no matching reply arrived in time, or the probe failed.
            GSDKSystem.lastSocketCost = measureRoundTrip(host, port);
            Logger.info("socket cost time is " + GSDKSystem.lastSocketCost);
            // The flag is tested right after measuring. A matched reply, which sets the flag,
            // sends this cost to firstPingList and clears the flag, while a run that leaves the
            // flag clear goes to pingList.
            if (GSDKSystem.pendingFirstPing) {
                if (GSDKSystem.firstPingList != null) {
                    GSDKSystem.firstPingList.add(GSDKSystem.lastSocketCost);
                }
                GSDKSystem.pendingFirstPing = false;
            } else {
                if (GSDKSystem.pingList != null) {
                    GSDKSystem.pingList.add(GSDKSystem.lastSocketCost);
                }
            }
            if (GSDKSystem.allPingList != null) {
                GSDKSystem.allPingList.add(GSDKSystem.lastSocketCost);
            }
        }
    }

    private static long measureRoundTrip(String host, int port) {
        long timeoutSec = 3;
        int dataLength = 4;
        long rtt = 0;
        DatagramSocket datagramSocket = null;
        try {
            // Incremented before each send so each probe carries a new number; the shared static
            // is read again when matching replies.
            GSDKSystem.socketSequence++;
            datagramSocket = new DatagramSocket();
            // Bounds each single receive call to 3 seconds.
            datagramSocket.setSoTimeout((int) (timeoutSec * 1000));

            // 直接初始化唯一序列号
            byte[] head = new byte[] {(byte) GSDKSystem.socketSequence,
                    (byte) (GSDKSystem.socketSequence >> 8),
                    (byte) (GSDKSystem.socketSequence >> 16),
                    (byte) (GSDKSystem.socketSequence >>> 24)};

            // 组合请求包：序列号 + A
            byte[] request = "A".getBytes();
            // The packet is 5 bytes: the sequence in the first 4, low byte first, then "A". For
            // example, sequence 258 gives bytes 2, 1, 0, 0.
            byte[] requestByte = new byte[request.length + head.length];
            System.arraycopy(head, 0, requestByte, 0, head.length);
            System.arraycopy(request, 0, requestByte, head.length, request.length);

            DatagramPacket datagramPacket = new DatagramPacket(requestByte, requestByte.length,
                    InetAddress.getByName(host), port);
            // The timestamp is taken before send, so the round-trip time includes the send call.
            long sendTime = System.currentTimeMillis();
            datagramSocket.send(datagramPacket);

            long elapsed = 0L;
            byte[] backByte = new byte[128];
            datagramPacket = new DatagramPacket(backByte, backByte.length);
            try {
                long receiveStart = System.currentTimeMillis();
                // Replies that do not match, such as late answers to earlier probes, are
                // discarded, and waiting continues until 3 seconds have passed overall. A receive
                // timeout exits through a catch block with rtt still 0.
                while (elapsed < timeoutSec * 1000) {
                    datagramSocket.receive(datagramPacket);
                    byte[] data = datagramPacket.getData();
                    // Rebuilds the little-endian int, e.g. bytes 2, 1, 0, 0 give 258.
                    int receiveHead = (data[0] & 0xff) | ((data[1] & 0xff) << 8)
                            | ((data[2] & 0xff) << 16) | ((data[3] & 0xff) << 24);

                    // Reads the single byte just after the 4-byte header as the reply marker.
                    String back = new String(backByte, dataLength, 1);
                    Logger.info("send head is " + GSDKSystem.socketSequence + " receive head is " + receiveHead + " back is " + back);
                    if (GSDKSystem.socketSequence == receiveHead && back.equals("B")) {
                        rtt = System.currentTimeMillis() - sendTime;
                        // This flag is consumed by run() to pick firstPingList.
                        GSDKSystem.pendingFirstPing = true;
                        break;
                    }

                    elapsed = System.currentTimeMillis() - receiveStart;
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The socket is closed on every path, including timeouts and errors.
            if (datagramSocket != null) {
                datagramSocket.close();
            }
        }
        // Returns milliseconds on a match, otherwise 0.
        return rtt;
    }

}
