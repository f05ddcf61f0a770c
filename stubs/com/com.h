/*
 * Stand-in for the Windows COM headers (objbase.h, oleauto.h, winuser.h): the types and codes that
 * the stand-in libraries libole32.so, liboleaut32.so, libuser32.so and libkernel32.so share.
 *
 * OLECHAR is the platform's wchar_t (4 bytes on Linux), because the library marshals WideString
 * and BStr with PlatformContext's wide char length and reads them back with wcslen.
 */
#ifndef STUB_COM_H
#define STUB_COM_H

#include <stdint.h>
#include <wchar.h>

typedef int32_t HRESULT;
typedef uint32_t DWORD;
typedef uint32_t ULONG;
typedef wchar_t OLECHAR;
typedef OLECHAR *BSTR;
typedef int16_t VARIANT_BOOL;

typedef struct
{
    uint32_t Data1;
    uint16_t Data2;
    uint16_t Data3;
    uint8_t Data4[8];
} GUID;

typedef struct IUnknown IUnknown;

typedef struct
{
    HRESULT (*QueryInterface)(IUnknown *self, const GUID *riid, void **ppv);
    ULONG (*AddRef)(IUnknown *self);
    ULONG (*Release)(IUnknown *self);
} IUnknownVtbl;

struct IUnknown
{
    const IUnknownVtbl *lpVtbl;
};

typedef struct
{
    IUnknownVtbl base;
    HRESULT (*CreateInstance)(IUnknown *self, IUnknown *outer, const GUID *riid, void **ppv);
    HRESULT (*LockServer)(IUnknown *self, VARIANT_BOOL lock);
} IClassFactoryVtbl;

#define S_OK                    ((HRESULT) 0)
#define S_FALSE                 ((HRESULT) 1)
#define E_NOTIMPL               ((HRESULT) 0x80004001)
#define E_NOINTERFACE           ((HRESULT) 0x80004002)
#define E_POINTER               ((HRESULT) 0x80004003)
#define E_OUTOFMEMORY           ((HRESULT) 0x8007000E)
#define E_INVALIDARG            ((HRESULT) 0x80070057)
#define RPC_E_CHANGED_MODE      ((HRESULT) 0x80010106)
#define CO_E_NOTINITIALIZED     ((HRESULT) 0x800401F0)
#define CO_E_CLASSSTRING        ((HRESULT) 0x800401F3)
#define CO_E_OBJNOTREG          ((HRESULT) 0x800401FB)
#define REGDB_E_CLASSNOTREG     ((HRESULT) 0x80040154)
#define DISP_E_TYPEMISMATCH     ((HRESULT) 0x80020005)
#define DISP_E_BADVARTYPE       ((HRESULT) 0x80020008)
#define DISP_E_OVERFLOW         ((HRESULT) 0x8002000A)

#define EXPORT __attribute__((visibility("default")))

#endif
