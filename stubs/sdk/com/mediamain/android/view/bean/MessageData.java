// Stand-in for Fox (Tuia) ads' MessageData: a message an ad sends its host (none are sent here).
package com.mediamain.android.view.bean;

public class MessageData {
}
