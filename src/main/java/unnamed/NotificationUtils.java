/*
 * Static helpers forwarding to platform calls: a notification builder on a fixed channel id,
 * truncating a LocalTime to whole seconds, starting a foreground service, and creating a symbolic
 * link.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

public abstract class NotificationUtils {

    /**
     * 创建一个新的通知构建器
     *
     * @param context 上下文
     * @return 返回通知构建器
     */
    public static Notification.Builder createNotificationBuilder(Context context) {
        // This constructor needs API level 26, and the channel must already be registered for the
        // notification to show.
        return new Notification.Builder(context, "vivo_push_channel");
    }

    /**
     * 将时间截断到秒
     *
     * @param time 时间
     * @return 返回丢弃秒以下部分的时间
     */
    public static LocalTime truncateToSeconds(LocalTime time) {
        // For example 10:15:30.750 becomes 10:15:30.
        return time.truncatedTo(ChronoUnit.SECONDS);
    }

    /**
     * 启动前台服务
     *
     * @param context 上下文
     * @param intent  意图
     */
    public static void startForegroundServiceCompat(Context context, Intent intent) {
        // Needs API level 26; the started service must call startForeground soon after, or the
        // system stops it.
        context.startForegroundService(intent);
    }

    /**
     * Create symbolic link.
     */
    public static void createSymbolicLink(Path dstFile, Path srcFile, FileAttribute[] attrs)
            throws IOException {
        // Creates dstFile as a link pointing at srcFile; an existing dstFile makes this throw
        // FileAlreadyExistsException.
        Files.createSymbolicLink(dstFile, srcFile, attrs);
    }
}
