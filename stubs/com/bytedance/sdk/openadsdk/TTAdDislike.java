/* Stand-in for the Pangle (bytedance openadsdk) ad SDK, which no registry serves: no ad ever loads; requests answer as the service does with no ad. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
