/*
 * Paired lifecycle markers for interactors, presenters, routers and workers.
 */
package com.pelleza.ribs.lifecycle

enum class InteractorEvent { ACTIVE, INACTIVE }

enum class PresenterEvent { LOADED, UNLOADED }

enum class RouterEvent { ATTACHED, DETACHED }

enum class WorkerEvent { STARTED, STOPPED }
