/*
 * Starts a session as soon as it is constructed. init records a start timestamp, calls
 * initiateSession and then builds a SessionSubscriber. initiateSession advances the index in the
 * shared SessionState and picks an id. It stores a SessionDetails as the current session and hands
 * it to the repository from a coroutine launched in the given context.
 */
package session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.SettingsProvider
import kotlin.coroutines.CoroutineContext

/**
 * 会话发起者类
 *
 * 创建时记录开始时间并发起一个新会话，随后通过协程把会话信息交给会话仓储。
 *
 * @param timeSource 时间源，用于获取时间戳。
 * @param scope 协程上下文，用于创建发起会话时使用的协程作用域。
 * @param sessionRepository 会话仓储，接收新发起的会话信息。
 * @param configProvider 配置提供者。
 * @param sessionState 会话状态对象，包含当前会话的状态信息。
 */
class SessionInitiator(
    timeSource: SystemTimeProvider,
    val scope: CoroutineContext,
    sessionRepository: SessionCoordinator.Listener,
    val configProvider: SettingsProvider,
    val sessionState: SessionState
) {
    val timeSource: TimeProvider = timeSource
    val sessionRepository: SessionRepository = sessionRepository

    var sessionStartTime: Long // 会话开始时间

    /**
     * 会话订阅者
     */
    val subscriber: SessionSubscriber

    /**
     * SessionSubscriber(this) is created only after sessionStartTime is set and initiateSession
     * has run.
     */
    init {
        // 记录当前实时时间作为会话开始时间
        sessionStartTime = timeSource.elapsedRealtimeNanos()
        // 初始化会话
        initiateSession()
        // 创建会话订阅者
        subscriber = SessionSubscriber(this)
    }

    /**
     * 初始化会话
     *
     * 该方法会创建一个新的会话信息，并通过协程将其交给会话仓储。
     */
    fun initiateSession() {
        // sessionIndex is incremented before the test, so only a starting value of -1 reuses
        // firstSessionId. Starting from 0, the call gives index 1 and a generated id.
        val state = sessionState
        // 会话序号自增后为 0 时沿用首个会话 ID，否则生成新的 ID
        val sessionId = if (++state.sessionIndex == 0) state.firstSessionId else state.generateSessionId()
        // 创建新的会话信息
        val sessionInfo = SessionDetails(
            sessionId,
            state.firstSessionId,
            state.sessionIndex,
            state.timeProvider.currentTimeMicros()
        )
        // currentSession is set synchronously, before the launched coroutine passes the same
        // object to the repository.
        state.currentSession = sessionInfo
        // 使用协程在后台交出会话信息
        CoroutineScope(scope).launch {
            sessionRepository.onSessionStarted(sessionInfo)
        }
    }
}
