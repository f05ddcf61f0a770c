/*
 * Stand-in for the Windows Automation library oleaut32.dll, as liboleaut32.so: BSTRs
 * (SysAllocString/SysFreeString), VARIANT init/clear/copy and VariantChangeType(Ex) between the
 * simple types (integers, floats, VARIANT_BOOL, BSTR, VT_EMPTY). Type libraries (LoadTypeLib*,
 * the registry ones) answer E_NOTIMPL, as do conversions to or from currency, dates, decimals,
 * error codes, arrays and records.
 *
 * A BSTR points at its characters (OLECHAR, see com.h) and is preceded by a 32-bit byte length,
 * and followed by a 0 character.
 */
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <wctype.h>

#include "com.h"

enum
{
    VT_EMPTY = 0, VT_NULL = 1, VT_I2 = 2, VT_I4 = 3, VT_R4 = 4, VT_R8 = 5, VT_CY = 6,
    VT_DATE = 7, VT_BSTR = 8, VT_DISPATCH = 9, VT_ERROR = 10, VT_BOOL = 11, VT_VARIANT = 12,
    VT_UNKNOWN = 13, VT_DECIMAL = 14, VT_I1 = 16, VT_UI1 = 17, VT_UI2 = 18, VT_UI4 = 19,
    VT_I8 = 20, VT_UI8 = 21, VT_INT = 22, VT_UINT = 23, VT_RECORD = 36,
    VT_ARRAY = 0x2000, VT_BYREF = 0x4000
};

#define VARIANT_ALPHABOOL 0x2
#define VARIANT_LOCALBOOL 0x10
#define VARIANT_TRUE ((VARIANT_BOOL) -1)

typedef struct
{
    uint16_t vt;
    uint16_t wReserved1;
    uint16_t wReserved2;
    uint16_t wReserved3;
    union
    {
        int64_t llVal;
        uint64_t ullVal;
        int32_t lVal;
        uint32_t ulVal;
        int16_t iVal;
        uint16_t uiVal;
        int8_t cVal;
        uint8_t bVal;
        float fltVal;
        double dblVal;
        VARIANT_BOOL boolVal;
        BSTR bstrVal;
        IUnknown *punkVal;
        void *byref;
        struct
        {
            void *pvRecord;
            void *pRecInfo;
        } record;
    };
} VARIANT;

static BSTR allocStringLen(const OLECHAR *s, uint32_t length)
{
    uint32_t *block = malloc(sizeof(uint32_t) + (length + 1) * sizeof(OLECHAR));
    if (block == NULL)
    {
        return NULL;
    }
    block[0] = length * (uint32_t) sizeof(OLECHAR);
    BSTR result = (BSTR) (block + 1);
    if (s != NULL)
    {
        memcpy(result, s, length * sizeof(OLECHAR));
    }
    result[length] = 0;
    return result;
}

static uint32_t stringLen(BSTR s)
{
    return s == NULL ? 0 : ((uint32_t *) s)[-1] / (uint32_t) sizeof(OLECHAR);
}

EXPORT BSTR SysAllocString(const OLECHAR *s)
{
    return s == NULL ? NULL : allocStringLen(s, (uint32_t) wcslen(s));
}

EXPORT void SysFreeString(BSTR s)
{
    if (s != NULL)
    {
        free((uint32_t *) s - 1);
    }
}

EXPORT void VariantInit(VARIANT *v)
{
    v->vt = VT_EMPTY;
}

/* The types this stand-in knows how to hold (alone or by reference). */
static int knownType(uint16_t vt)
{
    switch (vt & ~VT_BYREF)
    {
        case VT_EMPTY: case VT_NULL: case VT_I2: case VT_I4: case VT_R4: case VT_R8: case VT_CY:
        case VT_DATE: case VT_BSTR: case VT_DISPATCH: case VT_ERROR: case VT_BOOL:
        case VT_UNKNOWN: case VT_DECIMAL: case VT_I1: case VT_UI1: case VT_UI2: case VT_UI4:
        case VT_I8: case VT_UI8: case VT_INT: case VT_UINT:
            return 1;
        case VT_VARIANT:
            return (vt & VT_BYREF) != 0;
        default:
            return 0;
    }
}

EXPORT HRESULT VariantClear(VARIANT *v)
{
    if (!knownType(v->vt))
    {
        return DISP_E_BADVARTYPE;
    }
    if (v->vt == VT_BSTR)
    {
        SysFreeString(v->bstrVal);
    }
    else if ((v->vt == VT_DISPATCH || v->vt == VT_UNKNOWN) && v->punkVal != NULL)
    {
        v->punkVal->lpVtbl->Release(v->punkVal);
    }
    v->vt = VT_EMPTY;
    return S_OK;
}

/* Copies src's value into dest (taken as empty): a new BSTR, a new interface reference. */
static HRESULT copyValue(VARIANT *dest, const VARIANT *src)
{
    VARIANT copy = *src;
    if (src->vt == VT_BSTR && src->bstrVal != NULL)
    {
        copy.bstrVal = allocStringLen(src->bstrVal, stringLen(src->bstrVal));
        if (copy.bstrVal == NULL)
        {
            return E_OUTOFMEMORY;
        }
    }
    else if ((src->vt == VT_DISPATCH || src->vt == VT_UNKNOWN) && src->punkVal != NULL)
    {
        src->punkVal->lpVtbl->AddRef(src->punkVal);
    }
    *dest = copy;
    return S_OK;
}

EXPORT HRESULT VariantCopy(VARIANT *dest, const VARIANT *src)
{
    if (!knownType(src->vt))
    {
        return DISP_E_BADVARTYPE;
    }
    if (dest == src)
    {
        return S_OK;
    }
    HRESULT hr = VariantClear(dest);
    return hr < 0 ? hr : copyValue(dest, src);
}

/* The value that a VT_BYREF variant points at, as a variant of the base type. */
static HRESULT dereference(VARIANT *result, const VARIANT *src)
{
    uint16_t vt = src->vt & ~VT_BYREF;
    if (src->byref == NULL)
    {
        return E_INVALIDARG;
    }
    if (vt == VT_VARIANT)
    {
        const VARIANT *target = src->byref;
        if (target->vt & VT_BYREF)
        {
            return E_INVALIDARG;
        }
        *result = *target;
        return S_OK;
    }
    size_t size;
    switch (vt)
    {
        case VT_I1: case VT_UI1: size = 1; break;
        case VT_I2: case VT_UI2: case VT_BOOL: size = 2; break;
        case VT_I4: case VT_UI4: case VT_INT: case VT_UINT: case VT_R4: case VT_ERROR: size = 4; break;
        case VT_BSTR: case VT_DISPATCH: case VT_UNKNOWN: size = sizeof(void *); break;
        case VT_DECIMAL: size = 16; break;
        default: size = 8; break; /* VT_I8, VT_UI8, VT_R8, VT_CY, VT_DATE */
    }
    memset(result, 0, sizeof(VARIANT));
    if (vt == VT_DECIMAL)
    {
        memcpy(result, src->byref, size); /* a DECIMAL fills the whole variant */
    }
    else
    {
        memcpy(&result->llVal, src->byref, size);
    }
    result->vt = vt;
    return S_OK;
}

EXPORT HRESULT VariantCopyInd(VARIANT *dest, const VARIANT *src)
{
    if (!knownType(src->vt))
    {
        return DISP_E_BADVARTYPE;
    }
    if (!(src->vt & VT_BYREF))
    {
        return VariantCopy(dest, src);
    }
    VARIANT value;
    HRESULT hr = dereference(&value, src);
    if (hr < 0)
    {
        return hr;
    }
    VARIANT copy;
    hr = copyValue(&copy, &value);
    if (hr < 0)
    {
        return hr;
    }
    if (dest != src)
    {
        VariantClear(dest);
    }
    *dest = copy;
    return S_OK;
}

/* A number of a simple type: its value, and whether it is a whole-number type. */
typedef struct
{
    long double value;
    int integral;
} Number;

static int isNumeric(uint16_t vt)
{
    switch (vt)
    {
        case VT_EMPTY: case VT_I1: case VT_UI1: case VT_I2: case VT_UI2: case VT_I4: case VT_UI4:
        case VT_INT: case VT_UINT: case VT_I8: case VT_UI8: case VT_R4: case VT_R8: case VT_BOOL:
            return 1;
        default:
            return 0;
    }
}

static Number toNumber(const VARIANT *v)
{
    Number n = {0, 1};
    switch (v->vt)
    {
        case VT_I1: n.value = v->cVal; break;
        case VT_UI1: n.value = v->bVal; break;
        case VT_I2: n.value = v->iVal; break;
        case VT_UI2: n.value = v->uiVal; break;
        case VT_I4: case VT_INT: n.value = v->lVal; break;
        case VT_UI4: case VT_UINT: n.value = v->ulVal; break;
        case VT_I8: n.value = v->llVal; break;
        case VT_UI8: n.value = v->ullVal; break;
        case VT_BOOL: n.value = v->boolVal; break;
        case VT_R4: n.value = v->fltVal; n.integral = 0; break;
        case VT_R8: n.value = v->dblVal; n.integral = 0; break;
        default: break; /* VT_EMPTY is 0 */
    }
    return n;
}

/* Parses a BSTR as a number (whole or decimal), allowing surrounding blanks. */
static HRESULT parseNumber(BSTR s, Number *n)
{
    OLECHAR *end;
    if (s == NULL || *s == 0)
    {
        return DISP_E_TYPEMISMATCH;
    }
    n->value = wcstold(s, &end);
    n->integral = wcschr(s, L'.') == NULL && wcspbrk(s, L"eE") == NULL;
    while (iswspace((wint_t) *end))
    {
        end++;
    }
    return end == s || *end != 0 ? DISP_E_TYPEMISMATCH : S_OK;
}

/* Stores a number as the type vt, rounding to even into whole-number types. */
static HRESULT fromNumber(VARIANT *result, Number n, uint16_t vt)
{
    long double v = n.value;
    long double whole = nearbyintl(v);
    memset(result, 0, sizeof(VARIANT));
    result->vt = vt;
#define IN_RANGE(lo, hi) if (whole < (lo) || whole > (hi)) return DISP_E_OVERFLOW
    switch (vt)
    {
        case VT_I1: IN_RANGE(-128, 127); result->cVal = (int8_t) whole; break;
        case VT_UI1: IN_RANGE(0, 255); result->bVal = (uint8_t) whole; break;
        case VT_I2: IN_RANGE(-32768, 32767); result->iVal = (int16_t) whole; break;
        case VT_UI2: IN_RANGE(0, 65535); result->uiVal = (uint16_t) whole; break;
        case VT_I4: case VT_INT: IN_RANGE(-2147483648.0L, 2147483647.0L); result->lVal = (int32_t) whole; break;
        case VT_UI4: case VT_UINT: IN_RANGE(0, 4294967295.0L); result->ulVal = (uint32_t) whole; break;
        case VT_I8: IN_RANGE(-9223372036854775808.0L, 9223372036854775807.0L); result->llVal = (int64_t) whole; break;
        case VT_UI8: IN_RANGE(0, 18446744073709551615.0L); result->ullVal = (uint64_t) whole; break;
        case VT_R4:
            if (isfinite(v) && fabsl(v) > 3.402823466e38L) return DISP_E_OVERFLOW;
            result->fltVal = (float) v;
            break;
        case VT_R8: result->dblVal = (double) v; break;
        case VT_BOOL: result->boolVal = v != 0 ? VARIANT_TRUE : 0; break;
        default: return DISP_E_TYPEMISMATCH;
    }
#undef IN_RANGE
    return S_OK;
}

static HRESULT toString(VARIANT *result, const VARIANT *src, uint16_t flags)
{
    OLECHAR text[64];
    if (src->vt == VT_EMPTY)
    {
        text[0] = 0;
    }
    else if (src->vt == VT_BOOL && (flags & (VARIANT_ALPHABOOL | VARIANT_LOCALBOOL)))
    {
        wcscpy(text, src->boolVal ? L"True" : L"False");
    }
    else if (src->vt == VT_UI8)
    {
        swprintf(text, 64, L"%llu", (unsigned long long) src->ullVal);
    }
    else if (src->vt == VT_R4)
    {
        swprintf(text, 64, L"%.7G", (double) src->fltVal);
    }
    else if (src->vt == VT_R8)
    {
        swprintf(text, 64, L"%.15G", src->dblVal);
    }
    else
    {
        swprintf(text, 64, L"%lld", (long long) toNumber(src).value);
    }
    memset(result, 0, sizeof(VARIANT));
    result->vt = VT_BSTR;
    result->bstrVal = SysAllocString(text);
    return result->bstrVal == NULL ? E_OUTOFMEMORY : S_OK;
}

static HRESULT convert(VARIANT *result, const VARIANT *src, uint16_t flags, uint16_t vt)
{
    if (src->vt == vt)
    {
        return copyValue(result, src);
    }
    if (vt == VT_EMPTY || vt == VT_NULL || src->vt == VT_NULL)
    {
        return DISP_E_TYPEMISMATCH;
    }
    if (vt == VT_BSTR && isNumeric(src->vt))
    {
        return toString(result, src, flags);
    }
    if (src->vt == VT_BSTR && vt == VT_BOOL)
    {
        if (src->bstrVal != NULL && (wcscasecmp(src->bstrVal, L"True") == 0 || wcscasecmp(src->bstrVal, L"False") == 0))
        {
            memset(result, 0, sizeof(VARIANT));
            result->vt = VT_BOOL;
            result->boolVal = wcscasecmp(src->bstrVal, L"True") == 0 ? VARIANT_TRUE : 0;
            return S_OK;
        }
    }
    if (src->vt == VT_BSTR && isNumeric(vt))
    {
        Number n;
        HRESULT hr = parseNumber(src->bstrVal, &n);
        return hr < 0 ? hr : fromNumber(result, n, vt);
    }
    if (isNumeric(src->vt) && isNumeric(vt))
    {
        return fromNumber(result, toNumber(src), vt);
    }
    if (!knownType(vt))
    {
        return DISP_E_BADVARTYPE;
    }
    switch (vt)
    {
        case VT_CY: case VT_DATE: case VT_DECIMAL: case VT_ERROR:
            return E_NOTIMPL;
        default:
            break;
    }
    switch (src->vt)
    {
        case VT_CY: case VT_DATE: case VT_DECIMAL: case VT_ERROR:
            return E_NOTIMPL;
        default:
            return DISP_E_TYPEMISMATCH;
    }
}

EXPORT HRESULT VariantChangeTypeEx(VARIANT *dest, const VARIANT *src, DWORD lcid, uint16_t flags, uint16_t vt)
{
    (void) lcid;
    if (!knownType(src->vt) || (vt & (VT_BYREF | VT_ARRAY)))
    {
        return DISP_E_BADVARTYPE;
    }
    VARIANT value;
    HRESULT hr = src->vt & VT_BYREF ? dereference(&value, src) : S_OK;
    if (hr < 0)
    {
        return hr;
    }
    VARIANT result;
    hr = convert(&result, src->vt & VT_BYREF ? &value : src, flags, vt);
    if (hr < 0)
    {
        return hr;
    }
    VariantClear(dest);
    *dest = result;
    return S_OK;
}

EXPORT HRESULT VariantChangeType(VARIANT *dest, const VARIANT *src, uint16_t flags, uint16_t vt)
{
    return VariantChangeTypeEx(dest, src, 0, flags, vt);
}

/* Type libraries need the registry and the type library file format: not here. */
#define NOT_IMPLEMENTED(name) EXPORT HRESULT name(void) { return E_NOTIMPL; }
NOT_IMPLEMENTED(LoadTypeLib)
NOT_IMPLEMENTED(LoadTypeLibEx)
NOT_IMPLEMENTED(LoadRegTypeLib)
NOT_IMPLEMENTED(QueryPathOfRegTypeLib)
