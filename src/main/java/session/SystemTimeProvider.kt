package session

import android.os.SystemClock
import kotlinx.serialization.descriptors.SerialDescriptor as FieldDescriptor
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 时间提供者实现，同时带有若干静态常量与工具方法
 */
open class SystemTimeProvider : TimeProvider {

    /**
     * Each Symbol is compared by identity. Two made with the same name are still different values,
     * and the name only shows in toString.
     */
    companion object {

        // 表示完成状态的符号常量
        @JvmField
        val completingAlready: Any = Symbol("COMPLETING_ALREADY")
        @JvmField
        val completingWaitingChildren: Any = Symbol("COMPLETING_WAITING_CHILDREN")
        @JvmField
        val completingRetry: Any = Symbol("COMPLETING_RETRY")
        @JvmField
        val tooLateToCancel: Any = Symbol("TOO_LATE_TO_CANCEL")
        @JvmField
        val sealedSymbol: Any = Symbol("SEALED")

        // 空的 FieldDescriptor 数组
        @JvmField
        val EMPTY = arrayOf<FieldDescriptor>()

        /**
         * 将一个 FieldDescriptor 转换为 Set 集合
         * @param descriptor 待转换的对象
         * @return 转换后的 Set 集合
         */
        @JvmStatic
        fun toSet(descriptor: FieldDescriptor): Set<Any?> {
            // A set is built from each element name, so duplicate names collapse into one entry.
            return HashSet<Any?>(descriptor.elementsCount).apply {
                // An empty descriptor gives an empty set. The element count is also the set's
                // initial capacity.
                repeat(descriptor.elementsCount) { i ->
                    add(descriptor.getElementName(i))
                }
            }
        }

        /**
         * 将 List<FieldDescriptor> 转换为数组，如果列表为空则返回 EMPTY 数组
         * @param list 待转换的列表
         * @return 转换后的数组
         */
        @JvmStatic
        fun toArray(list: List<FieldDescriptor>?): Array<FieldDescriptor> {
            // Null and empty input both return the one shared EMPTY array rather than a new array.
            return if (list.isNullOrEmpty()) EMPTY else list.toTypedArray()
        }

        /**
         * 按模式的序号创建对应的延迟初始化实例
         * @param mode 延迟初始化模式
         * @param initializer 初始化块
         * @return 延迟初始化实例
         */
        @JvmStatic
        fun lazy(mode: LazyThreadSafetyMode, initializer: () -> Any?): Lazy<Any?> {
            // Dispatches on position, not name: 0 synchronized, 1 publication, 2 unsafe.
            // Reordering the LazyMode entries silently changes which implementation each mode
            // gets.
            return when (mode.ordinal) {
                0 -> kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
                1 -> kotlin.lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
                2 -> kotlin.lazy(LazyThreadSafetyMode.NONE, initializer)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * 创建一个 SynchronizedLazy 实例
         * @param initializer 初始化块
         * @return SynchronizedLazy 实例
         */
        @JvmStatic
        fun lazy(initializer: () -> Any?): Lazy<Any?> = kotlin.lazy(initializer)
    }

    /**
     * 以毫秒为单位换算系统启动以来的实时时间
     */
    override fun elapsedRealtimeNanos(): Long {
        // Based on elapsedRealtime, which keeps counting through deep sleep and ignores wall-clock
        // changes.
        return SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS).inWholeNanoseconds
    }

    /**
     * 获取当前时间的微秒数
     * @return 当前时间的微秒数
     */
    override fun currentTimeMicros(): Long {
        // Precision stays at whole milliseconds, e.g. 2,500 ms becomes 2,500,000 and the last
        // three digits are always zero.
        return System.currentTimeMillis() * 1000
    }

    /**
     * 创建一个新的并发映射
     * @return 新的并发映射
     */
    fun newConcurrentMap(): Any {
        // A skip-list map keeps keys sorted, so keys must be mutually comparable or insertion
        // throws ClassCastException.
        return ConcurrentSkipListMap<Any, Any>()
    }
}

/** A named marker value (as kotlinx.coroutines' internal Symbol). */
private class Symbol(val symbol: String) {
    /**
     * The angle brackets set a marker apart in logs, e.g. <SEALED>.
     */
    override fun toString() = "<$symbol>"
}
