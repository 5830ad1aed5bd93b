/*
 * Receives Firebase Cloud Messaging events, relying entirely on the base service's default
 * handling.
 */
package com.taltero.singleapp.base.push

import com.google.firebase.messaging.FirebaseMessagingService

class PushMessagingService : FirebaseMessagingService()
