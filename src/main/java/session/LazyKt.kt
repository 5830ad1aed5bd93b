package session

import android.os.SystemClock
import com.bumptech.glide.manager.m_2
import com.google.gson.b_2
import core.LazyMode
import core.LazyValue
import core.PublicationLazy
import core.SynchronizedLazy
import core.UnmatchedBranchException
import core.UnsafeLazy
import coroutine.StateBox
import coroutine.StateFlag
import descriptor.FieldDescriptor
import duration.DurationUnit
import serial.NamedDescriptor
import time.Durations
import util.MapFactory
import java.util.concurrent.ConcurrentSkipListMap

/**
 * 时间提供者实现，同时带有若干静态常量与工具方法
 */
open class LazyKt : TimeProvider, m_2, MapFactory {

    companion object {

        // 表示完成状态的符号常量
        @JvmField
        val completingAlready = b_2("COMPLETING_ALREADY")
        @JvmField
        val completingWaitingChildren = b_2("COMPLETING_WAITING_CHILDREN")
        @JvmField
        val completingRetry = b_2("COMPLETING_RETRY")
        @JvmField
        val tooLateToCancel = b_2("TOO_LATE_TO_CANCEL")
        @JvmField
        val sealedSymbol = b_2("SEALED")

        // 两种状态标记常量
        @JvmField
        val falseFlag = StateFlag(false)
        @JvmField
        val trueFlag = StateFlag(true)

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
            // Named descriptors hand back their own names; otherwise a set is built from each
            // element name, so duplicate names collapse into one entry.
            return if (descriptor is NamedDescriptor) {
                descriptor.names()
            } else {
                HashSet<Any?>(descriptor.elementCount()).apply {
                    repeat(descriptor.elementCount()) { i ->
                        add(descriptor.elementName(i))
                    }
                }
            }
        }

        /**
         * 将 List<FieldDescriptor> 转换为数组，如果列表为空则返回 EMPTY 数组
         * @param list 待转换的列表
         * @return 转换后的数组
         */
        @JvmStatic
        fun toArray2(list: List<FieldDescriptor>?): Array<FieldDescriptor> {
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
        fun lazy(mode: LazyMode, initializer: () -> Any?): LazyValue {
            // Dispatches on position, not name: 0 synchronized, 1 publication, 2 unsafe.
            // Reordering the LazyMode entries silently changes which implementation each mode
            // gets.
            return when (mode.ordinal) {
                0 -> SynchronizedLazy(initializer)
                1 -> PublicationLazy(initializer)
                2 -> UnsafeLazy(initializer)
                else -> throw UnmatchedBranchException()
            }
        }

        /**
         * 创建一个 SynchronizedLazy 实例
         * @param initializer 初始化块
         * @return SynchronizedLazy 实例
         */
        @JvmStatic
        fun lazy(initializer: () -> Any?): SynchronizedLazy = SynchronizedLazy(initializer)

        /**
         * 如果对象是 StateBox 且其 state 不为空，则返回 state，否则返回原对象
         * @param o 待处理的对象
         * @return 处理后的对象
         */
        @JvmStatic
        fun unwrap(o: Any?): Any? {
            // A StateBox whose state is null is returned as the box itself, not as null.
            val box = o as? StateBox
            if (box != null) {
                val state = box.state
                if (state != null) {
                    return state
                }
            }
            return o
        }
    }

    /**
     * 以毫秒为单位换算系统启动以来的实时时间
     */
    override fun elapsedRealtimeNanos(): Long {
        // Based on elapsedRealtime, which keeps counting through deep sleep and ignores wall-clock
        // changes.
        return Durations.toDuration(SystemClock.elapsedRealtime(), DurationUnit.MILLISECONDS)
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
    override fun newConcurrentMap(): Any {
        // A skip-list map keeps keys sorted, so keys must be mutually comparable or insertion
        // throws ClassCastException.
        return ConcurrentSkipListMap<Any, Any>()
    }
}
