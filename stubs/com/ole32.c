/*
 * Stand-in for the Windows COM runtime ole32.dll, as libole32.so: COM in one process. Class
 * objects registered with CoRegisterClassObject go into an in-process table, and
 * CoCreateInstance/CoGetClassObject find them there (no registry, no out-of-process servers, no
 * marshalling between apartments: every call is direct). Also task memory, GUIDs and their
 * string forms. Structured storage and OLE embedding answer E_NOTIMPL.
 */
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <sys/random.h>

#include "com.h"

#define COINIT_APARTMENTTHREADED 0x2

/* COM initialisation of the calling thread: how often, and with which concurrency model. */
static __thread int initCount;
static __thread DWORD initModel;

typedef struct
{
    DWORD cookie;
    GUID clsid;
    IUnknown *classObject;
} Registration;

static pthread_mutex_t registryLock = PTHREAD_MUTEX_INITIALIZER;
static Registration *registrations;
static int registrationCount;
static DWORD nextCookie = 1;

EXPORT HRESULT CoInitializeEx(void *reserved, DWORD coInit)
{
    (void) reserved;
    if (initCount > 0)
    {
        if ((initModel & COINIT_APARTMENTTHREADED) != (coInit & COINIT_APARTMENTTHREADED))
        {
            return RPC_E_CHANGED_MODE;
        }
        initCount++;
        return S_FALSE;
    }
    initModel = coInit;
    initCount = 1;
    return S_OK;
}

EXPORT HRESULT CoInitialize(void *reserved)
{
    return CoInitializeEx(reserved, COINIT_APARTMENTTHREADED);
}

EXPORT void CoUninitialize(void)
{
    if (initCount > 0)
    {
        initCount--;
    }
}

EXPORT HRESULT OleInitialize(void *reserved)
{
    return CoInitializeEx(reserved, COINIT_APARTMENTTHREADED);
}

/* void on Windows; the library reads an HRESULT, so it gets S_OK. */
EXPORT HRESULT OleUninitialize(void)
{
    CoUninitialize();
    return S_OK;
}

EXPORT HRESULT CoRegisterClassObject(const GUID *rclsid, IUnknown *classObject, DWORD clsContext,
                                     DWORD flags, DWORD *cookie)
{
    (void) clsContext;
    (void) flags;
    if (initCount == 0)
    {
        return CO_E_NOTINITIALIZED;
    }
    if (rclsid == NULL || classObject == NULL || cookie == NULL)
    {
        return E_INVALIDARG;
    }
    pthread_mutex_lock(&registryLock);
    Registration *grown = realloc(registrations, (registrationCount + 1) * sizeof(Registration));
    if (grown == NULL)
    {
        pthread_mutex_unlock(&registryLock);
        return E_OUTOFMEMORY;
    }
    registrations = grown;
    Registration *entry = &registrations[registrationCount++];
    entry->cookie = nextCookie++;
    entry->clsid = *rclsid;
    entry->classObject = classObject;
    *cookie = entry->cookie;
    pthread_mutex_unlock(&registryLock);
    classObject->lpVtbl->AddRef(classObject);
    return S_OK;
}

EXPORT HRESULT CoRevokeClassObject(DWORD cookie)
{
    IUnknown *classObject = NULL;
    pthread_mutex_lock(&registryLock);
    for (int i = 0; i < registrationCount; i++)
    {
        if (registrations[i].cookie == cookie)
        {
            classObject = registrations[i].classObject;
            registrations[i] = registrations[--registrationCount];
            break;
        }
    }
    pthread_mutex_unlock(&registryLock);
    if (classObject == NULL)
    {
        return CO_E_OBJNOTREG;
    }
    classObject->lpVtbl->Release(classObject);
    return S_OK;
}

/* The registered class object of rclsid with a reference added, or NULL. */
static IUnknown *findClassObject(const GUID *rclsid)
{
    IUnknown *found = NULL;
    pthread_mutex_lock(&registryLock);
    for (int i = 0; i < registrationCount; i++)
    {
        if (memcmp(&registrations[i].clsid, rclsid, sizeof(GUID)) == 0)
        {
            found = registrations[i].classObject;
            break;
        }
    }
    pthread_mutex_unlock(&registryLock);
    if (found != NULL)
    {
        found->lpVtbl->AddRef(found);
    }
    return found;
}

EXPORT HRESULT CoGetClassObject(const GUID *rclsid, DWORD clsContext, void *serverInfo,
                                const GUID *riid, void **ppv)
{
    (void) clsContext;
    (void) serverInfo;
    if (ppv == NULL)
    {
        return E_POINTER;
    }
    *ppv = NULL;
    if (initCount == 0)
    {
        return CO_E_NOTINITIALIZED;
    }
    IUnknown *classObject = findClassObject(rclsid);
    if (classObject == NULL)
    {
        return REGDB_E_CLASSNOTREG;
    }
    HRESULT hr = classObject->lpVtbl->QueryInterface(classObject, riid, ppv);
    classObject->lpVtbl->Release(classObject);
    return hr;
}

EXPORT HRESULT CoCreateInstance(const GUID *rclsid, IUnknown *outer, DWORD clsContext,
                                const GUID *riid, void **ppv)
{
    (void) clsContext;
    if (ppv == NULL)
    {
        return E_POINTER;
    }
    *ppv = NULL;
    if (initCount == 0)
    {
        return CO_E_NOTINITIALIZED;
    }
    IUnknown *classObject = findClassObject(rclsid);
    if (classObject == NULL)
    {
        return REGDB_E_CLASSNOTREG;
    }
    /* Registered class objects are class factories (IClassFactory::CreateInstance is slot 3). */
    const IClassFactoryVtbl *factory = (const IClassFactoryVtbl *) classObject->lpVtbl;
    HRESULT hr = factory->CreateInstance(classObject, outer, riid, ppv);
    classObject->lpVtbl->Release(classObject);
    return hr;
}

EXPORT void *CoTaskMemAlloc(size_t cb)
{
    return malloc(cb);
}

EXPORT void *CoTaskMemRealloc(void *pv, size_t cb)
{
    return realloc(pv, cb);
}

EXPORT void CoTaskMemFree(void *pv)
{
    free(pv);
}

EXPORT HRESULT CoCreateGuid(GUID *guid)
{
    if (guid == NULL)
    {
        return E_INVALIDARG;
    }
    if (getrandom(guid, sizeof(GUID), 0) != sizeof(GUID))
    {
        return E_OUTOFMEMORY;
    }
    /* A version 4 (random) GUID of the RFC 4122 variant, as Windows makes. */
    guid->Data3 = (uint16_t) ((guid->Data3 & 0x0FFF) | 0x4000);
    guid->Data4[0] = (uint8_t) ((guid->Data4[0] & 0x3F) | 0x80);
    return S_OK;
}

static int hexValue(OLECHAR c)
{
    if (c >= L'0' && c <= L'9') return c - L'0';
    if (c >= L'a' && c <= L'f') return c - L'a' + 10;
    if (c >= L'A' && c <= L'F') return c - L'A' + 10;
    return -1;
}

/* Reads digits hex digits at s into *value; 0 if one is not a hex digit. */
static int readHex(const OLECHAR *s, int digits, uint32_t *value)
{
    uint32_t v = 0;
    for (int i = 0; i < digits; i++)
    {
        int d = hexValue(s[i]);
        if (d < 0)
        {
            return 0;
        }
        v = (v << 4) | (uint32_t) d;
    }
    *value = v;
    return 1;
}

/* Parses {XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX}; 0 if s is not of that form. */
static int parseGuid(const OLECHAR *s, GUID *guid)
{
    uint32_t v;
    GUID g;
    if (s == NULL || wcslen(s) != 38 || s[0] != L'{' || s[9] != L'-' || s[14] != L'-' ||
        s[19] != L'-' || s[24] != L'-' || s[37] != L'}')
    {
        return 0;
    }
    if (!readHex(s + 1, 8, &v)) return 0;
    g.Data1 = v;
    if (!readHex(s + 10, 4, &v)) return 0;
    g.Data2 = (uint16_t) v;
    if (!readHex(s + 15, 4, &v)) return 0;
    g.Data3 = (uint16_t) v;
    for (int i = 0; i < 8; i++)
    {
        if (!readHex(s + (i < 2 ? 20 + 2 * i : 25 + 2 * (i - 2)), 2, &v)) return 0;
        g.Data4[i] = (uint8_t) v;
    }
    *guid = g;
    return 1;
}

EXPORT HRESULT CLSIDFromString(const OLECHAR *s, GUID *clsid)
{
    if (clsid == NULL)
    {
        return E_INVALIDARG;
    }
    if (s == NULL)
    {
        memset(clsid, 0, sizeof(GUID));
        return S_OK;
    }
    return parseGuid(s, clsid) ? S_OK : CO_E_CLASSSTRING;
}

EXPORT HRESULT IIDFromString(const OLECHAR *s, GUID *iid)
{
    if (iid == NULL)
    {
        return E_INVALIDARG;
    }
    if (s == NULL)
    {
        memset(iid, 0, sizeof(GUID));
        return S_OK;
    }
    return parseGuid(s, iid) ? S_OK : E_INVALIDARG;
}

EXPORT HRESULT StringFromIID(const GUID *iid, OLECHAR **result)
{
    if (iid == NULL || result == NULL)
    {
        return E_INVALIDARG;
    }
    OLECHAR *s = CoTaskMemAlloc(39 * sizeof(OLECHAR));
    if (s == NULL)
    {
        return E_OUTOFMEMORY;
    }
    swprintf(s, 39, L"{%08X-%04X-%04X-%02X%02X-%02X%02X%02X%02X%02X%02X}",
             iid->Data1, iid->Data2, iid->Data3, iid->Data4[0], iid->Data4[1], iid->Data4[2],
             iid->Data4[3], iid->Data4[4], iid->Data4[5], iid->Data4[6], iid->Data4[7]);
    *result = s;
    return S_OK;
}

/*
 * ProgIDs live in the registry, which this process has none of; only the braced CLSID of a class
 * registered in this process is answered.
 */
EXPORT HRESULT CLSIDFromProgID(const OLECHAR *progId, GUID *clsid)
{
    GUID parsed;
    if (progId == NULL || clsid == NULL)
    {
        return E_INVALIDARG;
    }
    IUnknown *classObject = parseGuid(progId, &parsed) ? findClassObject(&parsed) : NULL;
    if (classObject == NULL)
    {
        return CO_E_CLASSSTRING;
    }
    classObject->lpVtbl->Release(classObject);
    *clsid = parsed;
    return S_OK;
}

/* What a stand-in cannot do here: each answers E_NOTIMPL (or NULL / FALSE where the caller reads
 * a handle or a flag instead of an HRESULT). */
#define NOT_IMPLEMENTED(name) EXPORT HRESULT name(void) { return E_NOTIMPL; }
#define NOTHING(name) EXPORT intptr_t name(void) { return 0; }

/* Structured storage, HGLOBAL streams and lock bytes, class files. */
NOT_IMPLEMENTED(StgIsStorageFile)
NOT_IMPLEMENTED(StgOpenStorage)
NOT_IMPLEMENTED(StgCreateStorageEx)
NOT_IMPLEMENTED(StgOpenStorageEx)
NOT_IMPLEMENTED(StgCreateDocfile)
NOT_IMPLEMENTED(GetHGlobalFromILockBytes)
NOT_IMPLEMENTED(CreateILockBytesOnHGlobal)
NOT_IMPLEMENTED(CreateStreamOnHGlobal)
NOT_IMPLEMENTED(StgCreateDocfileOnILockBytes)
NOT_IMPLEMENTED(StgOpenStorageOnILockBytes)
NOT_IMPLEMENTED(StgIsStorageILockBytes)
NOT_IMPLEMENTED(ReadClassStg)
NOT_IMPLEMENTED(WriteClassStg)
NOT_IMPLEMENTED(ReadClassStm)
NOT_IMPLEMENTED(WriteClassStm)
NOT_IMPLEMENTED(GetClassFile)

/* OLE embedding, linking, clipboard, in-place menus and drawing. */
NOTHING(OleGetIconOfClass)
NOTHING(OleMetafilePictFromIconAndLabel)
NOT_IMPLEMENTED(OleSetContainedObject)
NOT_IMPLEMENTED(OleCreate)
NOT_IMPLEMENTED(OleCreateEx)
NOT_IMPLEMENTED(OleCreateFromData)
NOT_IMPLEMENTED(OleCreateFromDataEx)
NOT_IMPLEMENTED(OleCreateLinkFromData)
NOT_IMPLEMENTED(OleCreateLinkFromDataEx)
NOT_IMPLEMENTED(OleCreateStaticFromData)
NOT_IMPLEMENTED(OleCreateLink)
NOT_IMPLEMENTED(OleCreateLinkEx)
NOT_IMPLEMENTED(OleCreateLinkToFile)
NOT_IMPLEMENTED(OleCreateLinkToFileEx)
NOT_IMPLEMENTED(OleCreateFromFile)
NOT_IMPLEMENTED(OleCreateFromFileEx)
NOT_IMPLEMENTED(OleLoad)
NOT_IMPLEMENTED(OleSave)
NOT_IMPLEMENTED(OleLoadFromStream)
NOT_IMPLEMENTED(OleSaveToStream)
NOT_IMPLEMENTED(OleNoteObjectVisible)
NOT_IMPLEMENTED(OleSetClipboard)
NOT_IMPLEMENTED(OleGetClipboard)
NOT_IMPLEMENTED(OleFlushClipboard)
NOT_IMPLEMENTED(OleIsCurrentClipboard)
NOTHING(OleCreateMenuDescriptor)
NOT_IMPLEMENTED(OleSetMenuDescriptor)
NOT_IMPLEMENTED(OleDestroyMenuDescriptor)
NOT_IMPLEMENTED(OleTranslateAccelerator)
NOTHING(OleDuplicateData)
NOT_IMPLEMENTED(OleDraw)
NOT_IMPLEMENTED(OleRun)
NOTHING(OleIsRunning)
NOT_IMPLEMENTED(OleLockRunning)
NOT_IMPLEMENTED(OleCreateDefaultHandler)
NOTHING(ReleaseStgMedium)
