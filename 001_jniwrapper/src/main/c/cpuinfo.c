/*
 * jniwrap: the plain exports that util.ProcessorInfo calls through Function:
 *   void callCPUID(uint32 *eax, uint32 *ebx, uint32 *ecx, uint32 *edx, uint16 *edi)
 *   uint32 retrieveProcessorFrequency(void)   (MHz)
 * On x86 these run CPUID and read the clock. On other processors, CPUID's leaves 0, 1 and
 * 0x80000000-0x80000004 are answered from what the system tells of the processor.
 */
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#if defined(__i386__) || defined(__x86_64__)
#include <cpuid.h>
#include <x86intrin.h>
#endif

#define EXPORT __attribute__((visibility("default")))

/* Reads the first line of a file that starts with `key` and returns the text after its ':'. */
static int cpuinfo_value(const char *key, char *value, size_t size)
{
    FILE *f = fopen("/proc/cpuinfo", "r");
    char line[512];
    int found = 0;
    if (f == NULL) {
        return 0;
    }
    while (!found && fgets(line, sizeof(line), f) != NULL) {
        if (strncmp(line, key, strlen(key)) == 0) {
            char *colon = strchr(line, ':');
            if (colon != NULL) {
                colon++;
                while (*colon == ' ' || *colon == '\t') {
                    colon++;
                }
                colon[strcspn(colon, "\n")] = 0;
                snprintf(value, size, "%s", colon);
                found = 1;
            }
        }
    }
    fclose(f);
    return found;
}

#if !defined(__i386__) && !defined(__x86_64__)
/* Twelve characters, as CPUID leaf 0 gives them in ebx, edx, ecx. */
static void vendor(char name[13])
{
    char value[64] = "";
    long implementer = -1;
    if (cpuinfo_value("CPU implementer", value, sizeof(value))) {
        implementer = strtol(value, NULL, 0);
    }
    switch (implementer) {
    case 0x41: snprintf(name, 13, "%-12s", "ARM"); break;
    case 0x42: snprintf(name, 13, "%-12s", "Broadcom"); break;
    case 0x43: snprintf(name, 13, "%-12s", "Cavium"); break;
    case 0x48: snprintf(name, 13, "%-12s", "HiSilicon"); break;
    case 0x4e: snprintf(name, 13, "%-12s", "NVIDIA"); break;
    case 0x51: snprintf(name, 13, "%-12s", "Qualcomm"); break;
    case 0x61: snprintf(name, 13, "%-12s", "Apple"); break;
    case 0xc0: snprintf(name, 13, "%-12s", "Ampere"); break;
    default:
        if (cpuinfo_value("vendor_id", value, sizeof(value))) {
            snprintf(name, 13, "%-12s", value);
        } else {
            snprintf(name, 13, "%-12s", "Unknown");
        }
    }
}

static uint32_t word(const char *s)
{
    return (uint32_t) (unsigned char) s[0] | (uint32_t) (unsigned char) s[1] << 8
        | (uint32_t) (unsigned char) s[2] << 16 | (uint32_t) (unsigned char) s[3] << 24;
}

static void emulate(uint32_t leaf, uint32_t *a, uint32_t *b, uint32_t *c, uint32_t *d)
{
    char value[64] = "";
    *a = *b = *c = *d = 0;
    if (leaf == 0) {
        char name[13];
        vendor(name);
        *a = 1;
        *b = word(name);
        *d = word(name + 4);
        *c = word(name + 8);
    } else if (leaf == 1) {
        /* Family from the architecture, model from the part number, stepping from the revision. */
        uint32_t family = 0, model = 0, stepping = 0;
        if (cpuinfo_value("CPU architecture", value, sizeof(value))) {
            family = (uint32_t) strtoul(value, NULL, 0) & 0xf;
        }
        if (cpuinfo_value("CPU part", value, sizeof(value))) {
            model = (uint32_t) strtoul(value, NULL, 0) & 0xf;
        }
        if (cpuinfo_value("CPU revision", value, sizeof(value))) {
            stepping = (uint32_t) strtoul(value, NULL, 0) & 0xf;
        }
        *a = family << 8 | model << 4 | stepping;
        /* Bit 0: a floating-point unit. */
        if (cpuinfo_value("Features", value, sizeof(value)) && strstr(value, "fp") != NULL) {
            *d = 1;
        }
    } else if (leaf == 0x80000000) {
        *a = 0x80000004;
    } else if (leaf >= 0x80000002 && leaf <= 0x80000004) {
        /* The processor name, 48 characters over the three leaves. */
        char name[49];
        char part[64] = "", implementer[13];
        memset(name, 0, sizeof(name));
        if (!cpuinfo_value("model name", value, sizeof(value))) {
            vendor(implementer);
            implementer[strcspn(implementer, " ")] = 0;
            cpuinfo_value("CPU part", part, sizeof(part));
            snprintf(value, sizeof(value), "%s part %s", implementer, part[0] ? part : "unknown");
        }
        memcpy(name, value, strlen(value) < 48 ? strlen(value) : 48);
        const char *at = name + (leaf - 0x80000002) * 16;
        *a = word(at);
        *b = word(at + 4);
        *c = word(at + 8);
        *d = word(at + 12);
    }
}
#endif

EXPORT void callCPUID(uint32_t *eax, uint32_t *ebx, uint32_t *ecx, uint32_t *edx, uint16_t *edi)
{
    uint32_t a = 0, b = 0, c = 0, d = 0;
    uint32_t leaf = eax != NULL ? *eax : 0;
#if defined(__i386__) || defined(__x86_64__)
    uint32_t subleaf = ecx != NULL ? *ecx : 0;
    __cpuid_count(leaf, subleaf, a, b, c, d);
    if (edi != NULL) {
        /* The brand index: bits 0-7 of ebx of leaf 1. */
        uint32_t a1, b1, c1, d1;
        __cpuid(1, a1, b1, c1, d1);
        (void) a1;
        (void) c1;
        (void) d1;
        *edi = (uint16_t) (b1 & 0xff);
    }
#else
    emulate(leaf, &a, &b, &c, &d);
    if (edi != NULL) {
        *edi = 0;
    }
#endif
    if (eax != NULL) *eax = a;
    if (ebx != NULL) *ebx = b;
    if (ecx != NULL) *ecx = c;
    if (edx != NULL) *edx = d;
}

EXPORT uint32_t retrieveProcessorFrequency(void)
{
    char value[64];
    /* The highest clock the kernel knows, in kHz. */
    FILE *f = fopen("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
    if (f != NULL) {
        unsigned long khz = 0;
        int read = fscanf(f, "%lu", &khz);
        fclose(f);
        if (read == 1 && khz > 0) {
            return (uint32_t) (khz / 1000);
        }
    }
    if (cpuinfo_value("cpu MHz", value, sizeof(value))) {
        return (uint32_t) strtod(value, NULL);
    }
#if defined(__i386__) || defined(__x86_64__)
    /* Count time-stamp ticks over 50 ms. */
    struct timespec start, end, pause = {0, 50000000};
    clock_gettime(CLOCK_MONOTONIC, &start);
    uint64_t ticks = __rdtsc();
    nanosleep(&pause, NULL);
    ticks = __rdtsc() - ticks;
    clock_gettime(CLOCK_MONOTONIC, &end);
    double seconds = (end.tv_sec - start.tv_sec) + (end.tv_nsec - start.tv_nsec) / 1e9;
    return seconds > 0 ? (uint32_t) (ticks / seconds / 1e6) : 0;
#else
    /* Unknown: the kernel tells no clock for this processor. */
    return 0;
#endif
}
