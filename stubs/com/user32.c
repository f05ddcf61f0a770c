/*
 * Stand-in for the Windows user interface library user32.dll, as libuser32.so: thread message
 * queues only (PostThreadMessageW, GetMessageW, TranslateMessage, DispatchMessageW), enough for
 * the library's OLE message loop. There are no windows: messages go to threads, and dispatching
 * one does nothing. A thread's queue is made on first use from either end, so a message posted
 * before the thread first waits is kept.
 *
 * MSG is laid out as the library's MSG structure: seven 32-bit fields (hwnd, message, wParam,
 * lParam, time, pt.x, pt.y).
 */
#include <pthread.h>
#include <stdlib.h>
#include <sys/syscall.h>
#include <time.h>
#include <unistd.h>

#include "com.h"

#define WM_QUIT 0x0012

typedef struct
{
    int32_t hwnd;
    int32_t message;
    int32_t wParam;
    int32_t lParam;
    int32_t time;
    int32_t ptX;
    int32_t ptY;
} MSG;

typedef struct Message
{
    MSG msg;
    struct Message *next;
} Message;

typedef struct Queue
{
    DWORD threadId;
    Message *head;
    Message *tail;
    pthread_cond_t ready;
    struct Queue *next;
} Queue;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static Queue *queues;

/* The queue of a thread, made if it has none; called with lock held. */
static Queue *queueOf(DWORD threadId)
{
    for (Queue *q = queues; q != NULL; q = q->next)
    {
        if (q->threadId == threadId)
        {
            return q;
        }
    }
    Queue *q = calloc(1, sizeof(Queue));
    if (q != NULL)
    {
        q->threadId = threadId;
        pthread_cond_init(&q->ready, NULL);
        q->next = queues;
        queues = q;
    }
    return q;
}

static int32_t tickCount(void)
{
    struct timespec now;
    clock_gettime(CLOCK_MONOTONIC, &now);
    return (int32_t) (now.tv_sec * 1000 + now.tv_nsec / 1000000);
}

EXPORT int32_t PostThreadMessageW(DWORD threadId, uint32_t message, uintptr_t wParam, intptr_t lParam)
{
    Message *m = calloc(1, sizeof(Message));
    if (m == NULL)
    {
        return 0;
    }
    m->msg.message = (int32_t) message;
    m->msg.wParam = (int32_t) wParam;
    m->msg.lParam = (int32_t) lParam;
    m->msg.time = tickCount();
    pthread_mutex_lock(&lock);
    Queue *q = queueOf(threadId);
    if (q == NULL)
    {
        pthread_mutex_unlock(&lock);
        free(m);
        return 0;
    }
    if (q->tail != NULL)
    {
        q->tail->next = m;
    }
    else
    {
        q->head = m;
    }
    q->tail = m;
    pthread_cond_signal(&q->ready);
    pthread_mutex_unlock(&lock);
    return 1;
}

/* Waits for the next message of the calling thread; 0 for WM_QUIT, -1 on error, else 1. The
 * window and message range filters are not applied (there are no windows). */
EXPORT int32_t GetMessageW(MSG *msg, void *hwnd, uint32_t filterMin, uint32_t filterMax)
{
    (void) hwnd;
    (void) filterMin;
    (void) filterMax;
    if (msg == NULL)
    {
        return -1;
    }
    pthread_mutex_lock(&lock);
    Queue *q = queueOf((DWORD) syscall(SYS_gettid));
    if (q == NULL)
    {
        pthread_mutex_unlock(&lock);
        return -1;
    }
    while (q->head == NULL)
    {
        pthread_cond_wait(&q->ready, &lock);
    }
    Message *m = q->head;
    q->head = m->next;
    if (q->head == NULL)
    {
        q->tail = NULL;
    }
    pthread_mutex_unlock(&lock);
    *msg = m->msg;
    free(m);
    return msg->message == WM_QUIT ? 0 : 1;
}

/* No keyboard messages to turn into characters. */
EXPORT int32_t TranslateMessage(const MSG *msg)
{
    (void) msg;
    return 0;
}

/* No window procedures to call. */
EXPORT intptr_t DispatchMessageW(const MSG *msg)
{
    (void) msg;
    return 0;
}
