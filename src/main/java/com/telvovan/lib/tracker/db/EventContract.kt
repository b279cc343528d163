/*
 * Empty object with no members in the db package.
 */
package com.telvovan.lib.tracker.db

object EventContract
