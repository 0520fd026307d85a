package com.pridalio.android.push.listener;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Reply button 클릭 시 호출될 Listener.
 *
 * @see OnActionListener
 */
@Deprecated
public interface ReplyActionListener extends PushListener {

    /**
     * PushToast 메시지 Reply 버튼 클릭 시 호출될 method.
     *
     * @see OnActionListener#onAction(PushAction)
     *
     * @param context 메시지를 수신한 Context
     * @param result Push 메시지에 추가된 사용자 입력 정보
     */
    @Deprecated
    void onReceiveReplyAction(@NonNull Context context, @NonNull ReplyActionResult result);

    /**
     * 사용자 입력 정보 클래스.
     *
     * @see PushAction
     */
    @Deprecated
    class ReplyActionResult {
        /**
         * Every field is set once by the constructor and has no setter.
         */
        @NonNull
        private Intent intent;
        @NonNull
        private CharSequence userInput;
        private int notificationId;
        @NonNull
        private String notificationChannel;
        @NonNull
        private Map<String, String> extras;

        /**
         * ReplyActionResult 인스턴스 생성
         *
         * @param intent Action button 클릭시 발생한 Intent
         * @param userInput 사용자가 입력한 텍스트
         * @param notificationId 사용자 액션이 발생한 Notification id
         * @param notificationChannel 사용자 액션이 발생한 Notification Channel id
         * @param extras Push 메시지에 추가된 사용자 정의 정보
         */
        public ReplyActionResult(@NonNull Intent intent,
                                 @NonNull CharSequence userInput,
                                 int notificationId,
                                 @Nullable String notificationChannel,
                                 @NonNull Map<String, String> extras) {
            // References are stored as passed, without copying. The Intent and extras map returned
            // by the getters are the same objects the caller supplied, so a change made on either
            // side shows on the other.
            this.intent = intent;
            this.userInput = userInput;
            this.notificationId = notificationId;
            this.notificationChannel = notificationChannel;
            this.extras = extras;
        }

        /**
         * Push 메시지에 사용자 정의된 부가 정보를 반환한다.
         *
         * @return Push 메시지에 사용자 정의된 부가 정보
         */
        @Deprecated
        @NonNull
        public Map<String, String> getExtras() {
            return extras;
        }

        /**
         * Action button 클릭시 발생한 Intent 반환. Intent 생성시 포함된 정보를 반환한다.
         *
         * @return Action button 클릭시 발생한 Intent
         */
        @Deprecated
        @NonNull
        public Intent getIntent() {
            return intent;
        }

        /**
         * 사용자 액션이 발생한 Notification Channel id를 반환한다.
         *
         * @return 사용자 액션이 발생한 Notification Channel id
         */
        @Deprecated
        @NonNull
        public String getNotificationChannel() { return notificationChannel; }

        /**
         * 사용자 액션이 발생한 Push Message 에 대해 생성된 OS Notification 의 id 를 반환한다.
         *
         * @return 사용자 액션이 발생한 Push Message 에 대해 생성된 OS Notification 의 id
         */
        @Deprecated
        public int getNotificationId() {
            // Returned unchanged. No range check is applied, so 0 or a negative value comes back
            // exactly as it was passed.
            return notificationId;
        }

        /**
         * 사용자가 입력한 텍스트를 반환한다.
         *
         * @return 사용자가 입력한 텍스트
         */
        @Deprecated
        @NonNull
        public CharSequence getUserInput() {
            // Returns the text exactly as given to the constructor, with no trimming or empty
            // check.
            return userInput;
        }
    }
}
