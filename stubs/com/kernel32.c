/*
 * Stand-in for the Windows kernel library kernel32.dll, as libkernel32.so: GetCurrentThreadId
 * only, the kernel's id of the calling thread (the same id libuser32.so keys message queues by).
 */
#include <sys/syscall.h>
#include <unistd.h>

#include "com.h"

EXPORT DWORD GetCurrentThreadId(void)
{
    return (DWORD) syscall(SYS_gettid);
}
